package com.melsavia.halloween_attackmod;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * One-shot timer that loads the game's resources, hides the loading background and indicator,
 * then builds the HUD and starts the round.
 */
class ResetSceneCallback implements ITimerCallback {
    final GameActivity activity;

    ResetSceneCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        // Unregistered first, so the round is started only once by this timer.
        this.activity.scene.unregisterUpdateHandler(pTimerHandler);
        this.activity.loadResources();
        this.activity.loadingBackground.setVisible(false);
        this.activity.loadingIndicator.setVisible(false);
        this.activity.loadingIndicator.stopAnimation();
        this.activity.createHud();
    }
}
