package com.melsavia.halloween_attackmod;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of a start (run by the README's start command, not by the test run): launches
 * SceneManager in Robolectric, lets the game clock run until the main menu shows and prints each
 * scene that comes up with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		SceneManager activity = Robolectric.buildActivity(SceneManager.class).setup().get();
		Scene shown = null;
		for (int tenths = 0; tenths <= 200; tenths++) {
			Scene scene = activity.getEngine().getScene();
			if (scene != shown) {
				shown = scene;
				System.out.println(String.format("%5.1f s  %s  %s%s", tenths / 10f, scene.getClass().getSimpleName(),
						Play.texts(scene), Play.texts(activity.getEngine().getCamera().getHUD())));
				if (scene instanceof MainMenuScene)
					return;
			}
			Play.wait(0.1f);
		}
		throw new AssertionError("the main menu did not show within 20 s");
	}
}
