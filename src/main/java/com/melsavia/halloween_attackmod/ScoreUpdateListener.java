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

class ScoreUpdateListener implements IEntityModifier.IEntityModifierListener{
	final GameActivity activity;

	ScoreUpdateListener(GameActivity activity){
		this.activity = activity;
	}
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

	}
	private void applyScoreUpdate(IModifier<IEntity> pModifier, IEntity pItem) {
		WeaponInfo data = (WeaponInfo) ((GlobalClass)activity.getApplicationContext()).weaponList.get(activity.weaponSlot);
		LabeledSprite cointainer = (LabeledSprite) activity.weaponLabels.get(activity.weaponSlot);
		int value = ((LabeledSprite) activity.weaponLabels.get(activity.weaponSlot)).getTag();
		// The value set is the level data's base value plus the sprite's tag, e.g. 10 and 5 give
		// 15; currentIndex must be valid in both lists.
		cointainer.setValue(data.bulletsPerRound+value);
		((LabeledSprite) activity.weaponLabels.get(activity.weaponSlot)).setVisible(true);
		// 22 is the category value the shop buttons use for their weapon lists; the refresh task
		// is then queued on the engine's update thread rather than run here.
		activity.savePreference(22,activity.weaponSlot,true);
		activity.runOnUpdateThread(new TouchButtonRecycler(this));
	}
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		applyScoreUpdate(pModifier, pItem);
	}
}
