/*
 * One-shot timer that unregisters itself, hides the level label and level name text, then calls
 * startLevel, so the level begins only after the title is hidden.
 */
package com.melsavia.halloween_attackmod;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class HideOverlayCallback implements ITimerCallback {
    final GameActivity activity;

    HideOverlayCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        this.activity.scene.unregisterUpdateHandler(pTimerHandler);
        this.activity.levelLabel.setVisible(false);
        this.activity.levelNameText.setVisible(false);
        this.activity.startLevel();
    }
}
