/*
 * Timer callback that ends the splash: it disposes the splash scene, records LOADING as the
 * current scene in the static field and asks the scene manager to switch to it.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.manager.SceneType;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class LoadingTransitionCallback implements ITimerCallback {
	final SplashScene scene;


		LoadingTransitionCallback(SplashScene scene) {
			this.scene = scene;
		}

		@Override
		public void onTimePassed(TimerHandler arg0) {
			scene.dispose();
			SceneManager.currentScene = SceneType.LOADING;
			SceneManager.instance.changeScene(SceneManager.currentScene);
		}
	
}
