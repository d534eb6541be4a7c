/*
 * Timer callback that makes the failed-level buttons touchable: when its TimerHandler fires, it
 * registers the owner's home, replay and store buttons as touch areas of the scene passed in at
 * construction, so registration waits for the timer.
 */
package com.melsavia.halloween_attackmod.entity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;

class FailedSceneTouchAreaRegistrar implements ITimerCallback {
	final ResultScreenFactory owner;
	FailedSceneTouchAreaRegistrar(final ResultScreenFactory owner, final Scene scene) { this.owner = owner; this.scene = scene; }
	private final Scene scene;

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		scene.registerTouchArea(owner.homeButton);
		scene.registerTouchArea(owner.replayButton);
		scene.registerTouchArea(owner.storeButton);
	}

}
