/*
 * Keeps an enemy's bob sequence running forever by restarting it each time it completes.
 */
package com.melsavia.halloween_attackmod.enemy;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class ResetModifierListener implements IEntityModifierListener {

	final Enemy enemy;

	ResetModifierListener(Enemy enemy) {
		this.enemy = enemy;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
		
	}

	@Override
	public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
		// arg0 is the down-and-back sequence; resetting it at its end starts the next stroke.
		arg0.reset();
	}
}
