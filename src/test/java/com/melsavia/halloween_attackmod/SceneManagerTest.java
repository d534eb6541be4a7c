/*
 * The launcher activity SceneManager is tested in Robolectric by tapping its AndEngine scenes,
 * pressing back and running the main looper clock. launch() resets the static scene state to a
 * fresh start and plays splash and loading through to the main menu. GameActivityTest calls it
 * before opening a level. touch() converts an entity's centre to screen coordinates, taking off
 * the camera scroll for scene entities but not for HUD ones. Saved preferences are read back
 * through the same Preferences calls the code under test writes with.
 */
package com.melsavia.halloween_attackmod;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.melsavia.halloween_attackmod.manager.MusicManager;
import com.melsavia.halloween_attackmod.manager.Preferences;
import com.melsavia.halloween_attackmod.manager.SceneType;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher's jobs (issue 3), played through SceneManager as it runs. */
@RunWith(RobolectricTestRunner.class)
public class SceneManagerTest {

	/** A new launch (a new process: the static scene state starts fresh), played on to the main menu. */
	static ActivityController<SceneManager> launch() {
		// These statics outlive one activity, so they are set to what a new process would hold
		// before the activity is built.
		SceneManager.currentScene = SceneType.SPLASH;
		SceneManager.pendingScene = SceneType.LOADING;
		MainMenuScene.storeVisitCount = -1;
		ActivityController<SceneManager> controller = Robolectric.buildActivity(SceneManager.class).setup();
		// The splash takes about 3 s and the loading bar about 5 s, so 8.1 s reaches the main
		// menu.
		Play.wait(8.1f);
		return controller;
	}

	static Scene scene(SceneManager a) {
		return a.getEngine().getScene();
	}

	/** Play (0), store (1) or settings (2) of the main menu shown. */
	static AnimatedSprite menuButton(SceneManager a, int i) {
		// buttons holds Object elements, hence the cast.
		return (AnimatedSprite) ((MainMenuScene) scene(a)).buttons.get(i);
	}

	/** Touches the middle of an entity of the shown scene, or of the camera's HUD, on the render view. */
	static void touch(SceneManager a, int action, Object entity) {
		// Callers pass list elements typed Object, so the cast is made here.
		Entity e = (Entity) entity;
		float[] c = e.convertLocalToSceneCoordinates(e.getWidth() / 2, e.getHeight() / 2);
		// Climbing to the root tells HUD entities from scene ones. For a scene entity, with the
		// camera scrolled to XMin 300, a centre at scene x 1000 is touched at screen x 700.
		IEntity root = e;
		while (root.getParent() != null)
			root = root.getParent();
		Camera camera = a.getEngine().getCamera();
		boolean hud = root instanceof HUD;
		Play.touch(a, action, c[0] - (hud ? 0 : camera.getXMin()), c[1] - (hud ? 0 : camera.getYMin()));
	}

	static void tap(SceneManager a, Object entity) {
		touch(a, ACTION_DOWN, entity);
		touch(a, ACTION_UP, entity);
	}

	static int savedInt(Context c, String key) {
		return Preferences.getInt2(c, key, -1);
	}

	/**
	 * The splash shows up to about 3 s. Loading then starts with an empty fill (child 2) and has
	 * already filled GlobalClass with 5 weapons, 4 items and 19 enemies. The fill grows a fifth of
	 * the bar per second (a fifth at 4.1 s, four fifths at 7.8 s), and at 8.1 s the main menu
	 * shows with its music.
	 */
	@Test
	public void startUpShowsSplashThenLoadsDataWhileTheBarFillsThenTheMainMenuWithMusic() {
		SceneManager.currentScene = SceneType.SPLASH;
		SceneManager a = Robolectric.buildActivity(SceneManager.class).setup().get();
		assertTrue(scene(a) instanceof SplashScene);
		Play.wait(2.9f);
		assertTrue(scene(a) instanceof SplashScene);
		Play.wait(0.2f);
		LoadingScene loading = (LoadingScene) scene(a);
		Entity fill = (Entity) loading.getChildByIndex(2);
		assertEquals(0, fill.getWidth(), 0);
		GlobalClass data = (GlobalClass) a.getApplication();
		assertEquals(5, data.weaponList.size());
		assertEquals(4, data.itemList.size());
		assertEquals(19, data.enemyList.size());
		assertNotNull(data.enemyPathLeft);
		assertNotNull(SceneManager.levelLoader);
		Play.wait(1f);
		assertEquals(loading.progressBar.getWidth() / 5, fill.getWidth(), 0.01f);
		Play.wait(3.7f);
		assertSame(loading, scene(a));
		assertEquals(loading.progressBar.getWidth() * 4 / 5, fill.getWidth(), 0.01f);
		Play.wait(0.3f);
		assertTrue(scene(a) instanceof MainMenuScene);
		assertEquals(SceneType.MAIN, SceneManager.currentScene);
		assertTrue(MusicManager.getInstance().backgroundMusic.isPlaying());
	}

	/**
	 * Button i shows tile 2i and 2i+1 while pressed. Store goes to 3 on down and back to 2 when
	 * the finger slides off, and lifting elsewhere opens nothing. A finger that comes down
	 * elsewhere and slides onto play does not press it.
	 */
	@Test
	public void mainMenuButtonsShowTheirPressedTileAndOpenTheirScenes() {
		SceneManager a = launch().get();
		MainMenuScene menu = (MainMenuScene) scene(a);
		AnimatedSprite store = menuButton(a, 1);
		touch(a, ACTION_DOWN, store);
		assertEquals(3, store.getCurrentTileIndex());
		Play.touch(a, ACTION_MOVE, 20, 20);
		assertEquals(2, store.getCurrentTileIndex());
		Play.touch(a, ACTION_UP, 20, 20);
		assertSame(menu, scene(a));
		// a finger that slides onto a button and lifts does not press it
		AnimatedSprite play = menuButton(a, 0);
		Play.touch(a, ACTION_DOWN, 20, 20);
		touch(a, ACTION_MOVE, play);
		touch(a, ACTION_UP, play);
		assertSame(menu, scene(a));
		assertEquals(0, play.getCurrentTileIndex());

		Class<?>[] opens = { LevelSelectScene.class, ShopScene.class, SettingsScene.class };
		for (int i = 0; i < 3; i++) {
			AnimatedSprite button = menuButton(a, i);
			touch(a, ACTION_DOWN, button);
			assertEquals(2 * i + 1, button.getCurrentTileIndex());
			touch(a, ACTION_UP, button);
			assertEquals(opens[i], scene(a).getClass());
			// Back returns to the main menu so the next button can be tried.
			a.onBackPressed();
		}
	}

	/**
	 * Toggles show tile 1 when on. Sound off saves false and stops the settings music. Music off
	 * saves false and stops the background music, and turning it on again restarts it. Button 0
	 * opens a store page, button 1 a chooser wrapping a text share, and button 2 the about scene.
	 */
	@Test
	public void settingsTogglesShowSaveAndApplyTheStateAndTheButtonsStartTheirIntents() {
		SceneManager a = launch().get();
		MusicManager music = MusicManager.getInstance();
		tap(a, menuButton(a, 2));
		SettingsScene settings = (SettingsScene) scene(a);
		assertTrue(music.flipMusic.isPlaying());
		// children: background, title, sound toggle, music toggle, then the three buttons
		AnimatedSprite sound = (AnimatedSprite) settings.getChildByIndex(2), track = (AnimatedSprite) settings.getChildByIndex(3);
		assertEquals(1, sound.getCurrentTileIndex());
		assertEquals(1, track.getCurrentTileIndex());

		tap(a, sound);
		assertEquals(0, sound.getCurrentTileIndex());
		assertFalse(Preferences.getBoolean2(a, Preferences.SOUND_STATE_KEY, true));
		assertFalse(music.flipMusic.isPlaying());
		tap(a, track);
		assertEquals(0, track.getCurrentTileIndex());
		assertFalse(Preferences.getBoolean2(a, Preferences.MUSIC_STATE_KEY, true));
		assertFalse(music.backgroundMusic.isPlaying());
		tap(a, track);
		assertTrue(Preferences.getBoolean2(a, Preferences.MUSIC_STATE_KEY, false));
		assertTrue(music.backgroundMusic.isPlaying());

		tap(a, settings.buttons.get(0));
		Intent moreApps = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
		assertTrue(moreApps.getDataString().startsWith("https://play.google.com/store/apps/developer"));
		tap(a, settings.buttons.get(1));
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Monster Attack"));
		tap(a, settings.buttons.get(2));
		assertTrue(scene(a) instanceof AboutUsScene);
	}

	@Test
	public void backKeyStepsBackResetsTheCameraAndAtTheMainMenuAsksForFeedback() {
		SceneManager a = launch().get();
		Camera camera = a.getEngine().getCamera();
		tap(a, menuButton(a, 2));
		tap(a, ((SettingsScene) scene(a)).buttons.get(2));
		// Back from about returns to settings, and from settings to the main menu.
		a.onBackPressed();
		assertTrue(scene(a) instanceof SettingsScene);
		assertEquals(SceneType.SETTINGS, SceneManager.currentScene);
		a.onBackPressed();
		assertTrue(scene(a) instanceof MainMenuScene);

		// With 12 levels cleared, both the map and the store scroll on an upward drag. Back from
		// either returns the camera to 0, 0 and leaves a different HUD object on the camera than
		// the one shown before.
		Preferences.putInt2(a, Preferences.LEVELS_CLEARED_KEY, 12);
		for (int button : new int[] { 0, 1 }) {
			tap(a, menuButton(a, button));
			Play.drag(a, 690, 470, 690, 300);
			assertTrue(camera.getXMin() > 0 || camera.getYMin() > 0);
			HUD hud = camera.getHUD();
			a.onBackPressed();
			assertTrue(scene(a) instanceof MainMenuScene);
			assertEquals(SceneType.MAIN, SceneManager.currentScene);
			assertEquals(0, camera.getXMin(), 0);
			assertEquals(0, camera.getYMin(), 0);
			assertNotSame(hud, camera.getHUD());
		}

		// Back at the main menu raises the feedback dialog. Its negative button finishes the
		// activity without saving a rating.
		a.onBackPressed();
		AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(feedback.isShowing());
		feedback.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Play.wait(0.1f);
		assertTrue(a.isFinishing());
		assertFalse(Preferences.getBoolean2(a, Preferences.RATE_KEY, false));
	}

	@Test
	public void levelMapUnlocksTheClearedLevelsAndAnArmedReleaseLaunchesTheGame() {
		SceneManager a = launch().get();
		Camera camera = a.getEngine().getCamera();
		// 12 levels cleared unlocks levels 0 to 12, so the lock (child 1) shows only above 12.
		Preferences.putInt2(a, Preferences.LEVELS_CLEARED_KEY, 12);
		tap(a, menuButton(a, 0));
		LevelSelectScene map = (LevelSelectScene) scene(a);
		assertEquals(25, map.levelSprites.size());
		assertEquals(25, map.bonesGroup.getChildCount());
		assertEquals(25, map.decorGroup.getChildCount());
		for (int i = 0; i < 25; i++) {
			AnimatedSprite level = (AnimatedSprite) map.levelSprites.get(i);
			assertEquals(i > 12, level.getChildByIndex(1).isVisible());
			// Tile of child 0 is twice the level's number within its episode, counting from 10
			// after the first ten, plus one for the level to play next. Level 12 gives 2 × 2 + 1 =
			// 5, and level 15 gives 10.
			assertEquals(2 * (i < 10 ? i : i - 10) + (i == 12 ? 1 : 0),
					((AnimatedSprite) level.getChildByIndex(0)).getCurrentTileIndex());
		}
		AnimatedSprite twelve = (AnimatedSprite) map.levelSprites.get(12);
		// The camera opens centred on the level to play, and the marker, the last child at z-index
		// 5, sits a quarter of a width left of it.
		assertEquals(twelve.getX(), camera.getCenterX(), 0.01f);
		IEntity marker = map.getChildByIndex(map.getChildCount() - 1);
		assertEquals(5, marker.getZIndex());
		assertEquals(twelve.getX() - twelve.getWidth() / 4, marker.getX(), 0.01f);

		// The first tap only arms the level and the second launches it. Level 12 goes out as
		// EPISODE "1", LEVEL "2", and locked level 13 launches nothing.
		tap(a, twelve);
		assertNull(shadowOf(a).getNextStartedActivity());
		tap(a, twelve);
		Intent game = shadowOf(a).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("1", game.getStringExtra("EPISODE"));
		assertEquals("2", game.getStringExtra("LEVEL"));
		tap(a, map.levelSprites.get(13));
		tap(a, map.levelSprites.get(13));
		assertNull(shadowOf(a).getNextStartedActivity());

		// a leftward drag released on level 12 launches nothing, but arms the next release
		float[] c = twelve.convertLocalToSceneCoordinates(twelve.getWidth() / 2, twelve.getHeight() / 2);
		float release = c[0] - camera.getXMin() - 100;
		Play.drag(a, release + 50, c[1], release, c[1]);
		assertNull(shadowOf(a).getNextStartedActivity());
		tap(a, twelve);
		assertNotNull(shadowOf(a).getNextStartedActivity());

		// Five drags each way reach the scroll ends: left at 0, right at 3 scaled 2048-wide
		// screens.
		for (int i = 0; i < 5; i++)
			Play.drag(a, 100, 60, 700, 60);
		assertEquals(0, camera.getXMin(), 0);
		for (int i = 0; i < 5; i++)
			Play.drag(a, 700, 60, 100, 60);
		assertEquals(map.scaleWidth(2048) * 3, camera.getXMax(), 0.01f);
	}

	@Test
	public void mapUnlocksClearedCountPlusOneFromNoneToAll() {
		SceneManager a = launch().get();
		tap(a, menuButton(a, 0));
		LevelSelectScene map = (LevelSelectScene) scene(a);
		assertFalse(((IEntity) map.levelSprites.get(0)).getChildByIndex(1).isVisible());
		assertTrue(((IEntity) map.levelSprites.get(1)).getChildByIndex(1).isVisible());
		tap(a, map.levelSprites.get(1));
		tap(a, map.levelSprites.get(1));
		assertNull(shadowOf(a).getNextStartedActivity());
		a.onBackPressed();

		Preferences.putInt2(a, Preferences.LEVELS_CLEARED_KEY, 24);
		tap(a, menuButton(a, 0));
		map = (LevelSelectScene) scene(a);
		for (Object level : map.levelSprites)
			assertFalse(((IEntity) level).getChildByIndex(1).isVisible());
		assertEquals(map.scaleWidth(2048) * 3, a.getEngine().getCamera().getXMax(), 0.01f);
		tap(a, map.levelSprites.get(24));
		tap(a, map.levelSprites.get(24));
		Intent game = shadowOf(a).getNextStartedActivity();
		assertEquals("1", game.getStringExtra("EPISODE"));
		assertEquals("14", game.getStringExtra("LEVEL"));
	}

	@Test
	public void storeShowsCoinsSwitchesTabsSpendsScrollsAndLeaves() {
		SceneManager a = launch().get();
		Preferences.putInt2(a, Preferences.COINS_EARNED_KEY, 1000);
		tap(a, menuButton(a, 1));
		ShopScene shop = (ShopScene) scene(a);
		assertEquals("1000", shop.coinsText.getText().toString());
		assertTrue(shop.weaponGroup.isVisible());
		assertFalse(shop.itemGroup.isVisible());
		assertEquals(5, shop.weaponGroup.getChildCount());
		assertTrue(Play.texts(shop.weaponGroup.getChildByIndex(1)).contains("\"AK 47\""));

		tap(a, shop.weaponUnlockButtons.get(1));
		assertEquals(700, savedInt(a, Preferences.COINS_EARNED_KEY));
		assertTrue(Preferences.getBoolean2(a, Preferences.AK_47_STATE_KEY, false));
		assertFalse(((IEntity) shop.weaponUnlockButtons.get(1)).isVisible());
		tap(a, shop.weaponPurchaseButtons.get(1));
		assertEquals(30, savedInt(a, Preferences.AK_47_COUNT_KEY));
		tap(a, shop.weaponUpgradeButtons.get(1));
		assertEquals(1, savedInt(a, Preferences.AK_47_UPGRADE_KEY));
		assertEquals(1, ((AnimatedSprite) shop.weaponLevelSprites.get(1)).getCurrentTileIndex());
		assertEquals(500, savedInt(a, Preferences.COINS_EARNED_KEY));
		assertEquals("500", shop.coinsText.getText().toString());

		// The items tab hides the weapons. Each 40-pixel upward drag on it scrolls the camera 40
		// down, from 0 to 40 to 80.
		tap(a, shop.tabs.get(1));
		assertTrue(shop.itemGroup.isVisible());
		assertFalse(shop.weaponGroup.isVisible());
		assertEquals(4, shop.itemGroup.getChildCount());
		Camera camera = a.getEngine().getCamera();
		Play.drag(a, 690, 250, 690, 210);
		assertEquals(40, camera.getYMin(), 0.01f);
		Play.drag(a, 690, 470, 690, 430);
		assertEquals(80, camera.getYMin(), 0.01f);

		// HUD child 5 returns to the main menu and child 6 opens the level map.
		tap(a, shop.hud.getChildByIndex(5)); // home
		assertTrue(scene(a) instanceof MainMenuScene);
		assertEquals(SceneType.MAIN, SceneManager.currentScene);
		tap(a, menuButton(a, 1));
		tap(a, ((ShopScene) scene(a)).hud.getChildByIndex(6)); // map
		assertTrue(scene(a) instanceof LevelSelectScene);
		assertEquals(SceneType.LEVEL_SELECTION, SceneManager.currentScene);
	}

	@Test
	public void theStoresMapButtonOpensAnUnarmedMap() {
		SceneManager a = launch().get();
		tap(a, menuButton(a, 1));
		tap(a, ((ShopScene) scene(a)).hud.getChildByIndex(6)); // map
		LevelSelectScene map = (LevelSelectScene) scene(a);
		tap(a, map.levelSprites.get(0));
		assertNull(shadowOf(a).getNextStartedActivity());
		tap(a, map.levelSprites.get(0));
		assertNotNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void backFromTheGameRebuildsTheSceneItAskedFor() {
		ActivityController<SceneManager> controller = launch();
		SceneManager a = controller.get();
		SceneType[] asked = { SceneType.STORE, SceneType.MAIN, SceneType.LEVEL_SELECTION };
		Class<?>[] shown = { ShopScene.class, MainMenuScene.class, LevelSelectScene.class };
		for (int i = 0; i < 3; i++) {
			if (!(scene(a) instanceof MainMenuScene))
				a.onBackPressed();
			tap(a, menuButton(a, 0));
			Scene map = scene(a);
			tap(a, ((LevelSelectScene) map).levelSprites.get(0));
			tap(a, ((LevelSelectScene) map).levelSprites.get(0));
			assertNotNull(shadowOf(a).getNextStartedActivity());
			controller.pause();
			SceneManager.pendingScene = asked[i];
			controller.resume();
			assertEquals(shown[i], scene(a).getClass());
			assertNotSame(map, scene(a));
			assertEquals(asked[i], SceneManager.currentScene);
		}
	}

	@Test
	public void savedStateIsReadAgainByTheNextLaunch() {
		ActivityController<SceneManager> first = launch();
		SceneManager a = first.get();
		Preferences.putInt2(a, Preferences.COINS_EARNED_KEY, 500);
		tap(a, menuButton(a, 2));
		tap(a, scene(a).getChildByIndex(2));
		tap(a, scene(a).getChildByIndex(3));
		a.onBackPressed();
		tap(a, menuButton(a, 1));
		ShopScene shop = (ShopScene) scene(a);
		tap(a, shop.weaponUpgradeButtons.get(0));
		tap(a, shop.weaponUnlockButtons.get(1));
		tap(a, shop.weaponPurchaseButtons.get(1));
		a.onBackPressed();
		a.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Play.wait(0.1f);
		assertEquals("market://details?id=com.example.halloween_attackmod", shadowOf(a).getNextStartedActivity().getDataString());
		assertTrue(a.isFinishing());
		first.pause();

		// The next launch reads it all back: music off, both toggles on tile 0, and 50 coins, so
		// the three purchases cost 450 in all. Weapon 0 shows 7 at level 1, and the AK shows 30
		// with no unlock button.
		SceneManager b = launch().get();
		assertFalse(MusicManager.getInstance().backgroundMusic.isPlaying());
		tap(b, menuButton(b, 2));
		assertEquals(0, ((AnimatedSprite) scene(b).getChildByIndex(2)).getCurrentTileIndex());
		assertEquals(0, ((AnimatedSprite) scene(b).getChildByIndex(3)).getCurrentTileIndex());
		b.onBackPressed();
		tap(b, menuButton(b, 1));
		shop = (ShopScene) scene(b);
		assertEquals("50", shop.coinsText.getText().toString());
		assertEquals("7", ((org.andengine.entity.text.Text) shop.weaponLabels.get(0)).getText().toString());
		assertEquals(1, ((AnimatedSprite) shop.weaponLevelSprites.get(0)).getCurrentTileIndex());
		assertEquals("30", ((org.andengine.entity.text.Text) shop.weaponLabels.get(1)).getText().toString());
		assertFalse(((IEntity) shop.weaponUnlockButtons.get(1)).isVisible());
		// Once the dialog has been answered positively, back at the main menu finishes without
		// raising a new dialog.
		b.onBackPressed();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		b.onBackPressed();
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(b.isFinishing());
	}
}
