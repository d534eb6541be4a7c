package com.melsavia.halloween_attackmod;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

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
				StringBuilder texts = new StringBuilder();
				collectTexts(scene, texts);
				System.out.println(String.format("%5.1f s  %s%s", tenths / 10f, scene.getClass().getSimpleName(), texts));
				if (scene instanceof MainMenuScene)
					return;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		throw new AssertionError("the main menu did not show within 20 s");
	}

	private static void collectTexts(IEntity entity, StringBuilder texts) {
		if (entity instanceof Text)
			texts.append("  \"").append(((Text) entity).getText()).append('"');
		for (int i = 0; i < entity.getChildCount(); i++)
			collectTexts(entity.getChildByIndex(i), texts);
	}
}
