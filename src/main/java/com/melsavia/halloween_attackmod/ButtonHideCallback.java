package com.melsavia.halloween_attackmod;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Hides the explosive pick-up when the timer fires, returns its item to the pool and moves to the
 * next explosive.
 */
class ButtonHideCallback implements ITimerCallback {
    final GameActivity activity;

    ButtonHideCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        // The visibility check stops a later tick from advancing explosiveIndex twice; the timer
        // unregisters only when it acted.
        if (this.activity.itemSprite.isVisible()) {
            this.activity.scene.unregisterTouchArea(this.activity.itemSprite);
            this.activity.itemSprite.setVisible(false);
            this.activity.explosivePools.get(this.activity.itemUnit.getKind()).recyclePoolItem(this.activity.itemUnit);
            ++activity.explosiveIndex;
            this.activity.scene.unregisterUpdateHandler(pTimerHandler);
        }
    }
}
