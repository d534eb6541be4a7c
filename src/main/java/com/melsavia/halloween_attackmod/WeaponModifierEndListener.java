/*
 * Modifier listener that, when an entity modifier finishes, updates the labeled sprite at the
 * activity's current index, marks that index unlocked and queues a refresh task.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.entity.LabeledSprite;
import com.melsavia.halloween_attackmod.level.WeaponInfo;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class WeaponModifierEndListener implements IEntityModifier.IEntityModifierListener{
	final GameActivity activity;

	WeaponModifierEndListener(GameActivity activity){
		this.activity = activity;
	}
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}
	private void addWeaponRounds(IModifier<IEntity> pModifier, IEntity pItem) {
		WeaponInfo data = ((GlobalClass)activity.getApplicationContext()).weaponList.get(activity.weaponSlot);
		LabeledSprite label = activity.weaponLabels.get(activity.weaponSlot);
		int value = label.getTag();
		// The value set is the weapon's bulletsPerRound plus the label's tag, e.g. 10 and 5 give
		// 15; weaponSlot must be valid in both lists.
		label.setValue(data.bulletsPerRound+value);
		label.setVisible(true);
		// 22 is the category value the shop buttons use for their weapon lists; the refresh task
		// is then queued on the engine's update thread rather than run here.
		activity.savePreference(22,activity.weaponSlot,true);
		activity.runOnUpdateThread(new WeaponSpriteRecycler(this));
	}
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		addWeaponRounds(pModifier, pItem);
	}
}
