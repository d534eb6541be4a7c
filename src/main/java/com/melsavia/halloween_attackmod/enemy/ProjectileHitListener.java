/*
 * Listens to a bullet's flight from AttackTimerCallback and keeps a link to that callback; both
 * handlers are empty, so arrival has no effect.
 */
package com.melsavia.halloween_attackmod.enemy;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.util.modifier.IModifier;

class ProjectileHitListener implements IEntityModifierListener {

	final AttackTimerCallback attackTimer;

	ProjectileHitListener(AttackTimerCallback attackTimer) {
		this.attackTimer = attackTimer;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
						
	}

}
