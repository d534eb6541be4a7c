/*
 * Drives the loading bar: each tick fills one fifth of its width and restarts the timer, and the
 * fifth tick also leaves for the main menu.
 */
package com.melsavia.halloween_attackmod;

import android.util.Log;

import com.melsavia.halloween_attackmod.manager.GameTextures;
import com.melsavia.halloween_attackmod.manager.SceneType;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class LoadingTimerCallback implements ITimerCallback {
	final LoadingScene owner;

	LoadingTimerCallback(LoadingScene scene) {
		this.owner = scene;
	}

	@Override
	public void onTimePassed(TimerHandler handler) {
		if (this.owner.tickCount < 5) {
			++this.owner.tickCount;
			Log.e("timer", this.owner.tickCount+"");
			// With a 380-wide bar each tick adds 76, so tick 3 fills 228.
			float fillWidth = this.owner.progressBar.getWidth() / 5.0F;
			fillWidth *= owner.tickCount;
			this.owner.progressBar.setFillWidth(fillWidth);
			handler.reset();
		}

		// This runs in the same call as the fifth increment; resetting tickCount to 0 and
		// unregistering the handler stop any further ticks.
		if (this.owner.tickCount == 5) {
			GameTextures.getInstance().splashAtlas.unload();
			this.owner.dispose();
			SceneManager.currentScene = SceneType.MAIN;
			SceneManager.instance.changeScene(SceneManager.currentScene);
			this.owner.tickCount = 0;
			this.owner.unregisterUpdateHandler(handler);
		}

	}
}
