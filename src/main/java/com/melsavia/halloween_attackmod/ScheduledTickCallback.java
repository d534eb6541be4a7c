/*
 * One-shot timer that ends the bonus through stopBonus and then unregisters itself, so it fires
 * once per registration.
 */
package com.melsavia.halloween_attackmod;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class ScheduledTickCallback implements ITimerCallback {
    final GameActivity activity;

    ScheduledTickCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        this.activity.stopBonus();
        this.activity.scene.unregisterUpdateHandler(pTimerHandler);
    }
}
