/*
 * Removes the weapon pick-up when its timer fires: touch is unregistered, the sprite is hidden and
 * recycled into its pool, unlockPending is set, and the timer removes itself.
 */
package com.melsavia.halloween_attackmod;


import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class HideSpriteTimer implements ITimerCallback {
	final GameActivity activity;
	
	HideSpriteTimer(GameActivity ga) {
		this.activity = ga;
	}
	
	@Override
	public void onTimePassed(final TimerHandler pTimerHandler) {
		// If the pick-up is already hidden, nothing happens and the handler stays registered on the
		// scene.
		if (activity.weaponSprite.isVisible()) {
			activity.scene.unregisterTouchArea(activity.weaponSprite);
			activity.weaponSprite.setVisible(false);
			activity.weaponPools.get(activity.weaponSlot).recyclePoolItem(activity.weaponEffectSprite); //recycle 
			activity.unlockPending = true;
			activity.scene.unregisterUpdateHandler(pTimerHandler);
		}
	}
}
