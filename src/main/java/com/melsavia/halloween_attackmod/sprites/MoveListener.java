/*
 * Reacts to the end of a bullet's move by queuing a RecycleTask on the game's update thread. The
 * modifier callbacks forward to onMoveStart and onMoveFinish, and only onMoveFinish does any work.
 */
package com.melsavia.halloween_attackmod.sprites;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

import com.melsavia.halloween_attackmod.GameActivity;

class MoveListener implements IEntityModifierListener {

	final Bullet sprite;
	
	MoveListener(Bullet apTestSprite) {
		sprite = apTestSprite;
	}
	public void onMoveStart(IModifier<IEntity> pModifier, IEntity pItem) {}
	public void onMoveFinish(IModifier<IEntity> pModifier, IEntity pItem) {
		// Recycling is deferred to the update thread instead of running inside this callback. The
		// task removes the bullet from the pool and the list on that thread.
		GameActivity.getInstance().runOnUpdateThread(new RecycleTask(MoveListener.this));
	}
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		this.onMoveFinish(pModifier, pItem);
		
	}
	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
		this.onMoveStart(pModifier, pItem);
		
	}
}
