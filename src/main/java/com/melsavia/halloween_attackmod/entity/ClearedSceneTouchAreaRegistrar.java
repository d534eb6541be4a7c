/*
 * Timer callback that, once its timer fires, makes the owner's homeButton and replayButton
 * touchable by registering both as touch areas on the given scene.
 */
package com.melsavia.halloween_attackmod.entity;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;

class ClearedSceneTouchAreaRegistrar implements ITimerCallback {
	final ResultScreenFactory owner;
	private final Scene scene;
	ClearedSceneTouchAreaRegistrar(final ResultScreenFactory owner, final Scene scene) { this.owner = owner; this.scene = scene; }

	@Override
	public void onTimePassed(TimerHandler pTimerHandler) {
		scene.registerTouchArea(owner.homeButton);
		scene.registerTouchArea(owner.replayButton);
	}

}
