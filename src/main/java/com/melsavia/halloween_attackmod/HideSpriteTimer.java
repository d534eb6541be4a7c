/*
 * Removes the bonus sprite when its timer fires: touch is unregistered, the sprite is hidden and
 * recycled into its pool, bonusCleared is set, and the timer removes itself.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.pool.SpritePool;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class HideSpriteTimer implements ITimerCallback {
	final GameActivity activity;
	
	HideSpriteTimer(GameActivity ga) {
		this.activity = ga;
	}
	
	@Override
	public void onTimePassed(final TimerHandler pTimerHandler) {
		// If the bonus is already hidden, nothing happens and the handler stays registered on the
		// scene.
		if (activity.bonusSprite.isVisible()) {
			activity.mainScene.unregisterTouchArea(activity.bonusSprite);
			activity.bonusSprite.setVisible(false);
			( (SpritePool) activity.spritePools.get(activity.bonusPoolIndex) ).recyclePoolItem(activity.bonusItem); //recycle 
			activity.bonusCleared = true;
			activity.mainScene.unregisterUpdateHandler(pTimerHandler);
		}
	}
}
