/*
 * Drives the launcher activity and the game activity under Robolectric, moving simulated time with
 * Play.wait and pressing menu buttons with Play.tap, then infers how many ad requests ran by
 * counting ShadowLog lines per tag and message prefix. launcher() and game() set the static scene
 * state or the intent extras each activity needs before setup, offline() switches the shadow
 * connectivity manager's active network, and logs() does the counting. Most checks take a count
 * before a step and compare after it, so earlier requests in the same test do not matter.
 */
package com.melsavia.halloween_attackmod;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.IntSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.melsavia.halloween_attackmod.manager.SceneType;

/**
 * The banner refresh and visibility and the interstitials of both activities, against the
 * ad stand-in that answers every request with no fill. A banner request shows as the banner
 * listener's "Banner" log of that answer, an interstitial load as the "Ads" log of its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/** Main menu button centres (store, settings, play) and the settings' about button, at 800x480. */
	private static final float MENU_X = 414, PLAY_Y = 180, STORE_Y = 288, SETTINGS_Y = 400, ABOUT_X = 608, ABOUT_Y = 391;

	@Test
	public void bannerRefreshesThreeSecondsAfterResumeThenEveryThirtyOrEverySecondOfflineUntilPaused() {
		ActivityController<SceneManager> launcher = launcher();
		SceneManager menu = launcher.get();
		// The delay is read through a supplier so one helper can check either activity's own
		// field.
		refreshes(launcher, () -> menu.adDelay);
		ActivityController<GameActivity> game = game();
		refreshes(game, () -> game.get().delayMillis);

		// The first store visit loads the interstitial, whose manager then reloads the banner itself.
		offline(menu, false);
		launcher.resume();
		Play.tap(menu, MENU_X, STORE_Y);
		// Baseline after the store tap; the first reload is then expected 30 s later, checked by
		// 29.9 s giving none and 30.1 s giving one.
		int recalls = logs("Ads", "Recall");
		Play.wait(29.9f);
		assertEquals(recalls, logs("Ads", "Recall"));
		Play.wait(0.2f);
		assertEquals(recalls + 1, logs("Ads", "Recall"));
		// Offline, the reload already set for the 30 s mark still runs, and the next one lands
		// between 9.8 and 10 s after that check.
		offline(menu, true);
		Play.wait(30f);
		assertEquals(recalls + 2, logs("Ads", "Recall"));
		Play.wait(9.8f);
		assertEquals(recalls + 2, logs("Ads", "Recall"));
		Play.wait(0.2f);
		assertEquals(recalls + 3, logs("Ads", "Recall"));
	}

	/** From a resume: a request at 3 s, the next 30 s later, one 1 s after an offline try, none paused. */
	private static void refreshes(ActivityController<? extends Activity> controller, IntSupplier delay) {
		// Every banner request gets a no-fill answer, so each request adds exactly one
		// onAdFailedToLoad line.
		int requests = logs("Banner", "onAdFailedToLoad");
		Play.wait(2.9f);
		assertEquals(requests, logs("Banner", "onAdFailedToLoad"));
		Play.wait(0.2f);
		assertEquals(requests + 1, logs("Banner", "onAdFailedToLoad"));
		assertEquals(30000, delay.getAsInt());
		// Going offline does not change the delay until the 30 s refresh runs and finds no
		// network, which then drops it to 1000 ms.
		offline(controller.get(), true);
		Play.wait(29.8f);
		assertEquals(30000, delay.getAsInt());
		Play.wait(0.2f);
		assertEquals(1000, delay.getAsInt());
		// The offline try logs no failure, so the 1 s retry back online is only the second
		// request.
		offline(controller.get(), false);
		Play.wait(1f);
		assertEquals(requests + 2, logs("Banner", "onAdFailedToLoad"));
		// Paused, 31 s pass with no request, so pausing stops the refresh.
		controller.pause();
		Play.wait(31f);
		assertEquals(requests + 2, logs("Banner", "onAdFailedToLoad"));
	}

	@Test
	public void bannerShowsOnSettingsStoreLevelMapAndAboutAndInTheGameOnceTheHudIsBuilt() {
		ActivityController<SceneManager> launcher = launcher();
		SceneManager menu = launcher.get();
		AdView banner = menu.adView;
		assertEquals("splash", View.INVISIBLE, banner.getVisibility());
		// Loading must actively hide the banner, so it is first forced visible.
		banner.setVisibility(View.VISIBLE); // as if shown, so that loading must hide it
		Play.wait(3.1f);
		assertEquals("loading", View.INVISIBLE, banner.getVisibility());
		Play.wait(5f);
		listens(banner);
		Play.tap(menu, MENU_X, PLAY_Y);
		assertEquals("level map", View.VISIBLE, banner.getVisibility());
		// Going back from the level map to the main menu hides the banner again.
		menu.onBackPressed();
		assertEquals("main menu", View.INVISIBLE, banner.getVisibility());
		Play.tap(menu, MENU_X, STORE_Y);
		assertEquals("store", View.VISIBLE, banner.getVisibility());
		Play.wait(0.1f); // the store's interstitial load also requests a banner: no fill hides it
		assertEquals("store, no fill", View.GONE, banner.getVisibility());
		menu.onBackPressed();
		Play.tap(menu, MENU_X, SETTINGS_Y);
		assertEquals("settings", View.VISIBLE, banner.getVisibility());
		Play.tap(menu, ABOUT_X, ABOUT_Y);
		assertEquals(SceneType.ABOUT_US, SceneManager.currentScene);
		assertEquals("about", View.VISIBLE, banner.getVisibility());

		// The game banner stays invisible while the game loads and is shown once the HUD is built,
		// before 5.1 s.
		launcher.pause();
		GameActivity game = game().get();
		assertEquals("game loading", View.INVISIBLE, game.adView.getVisibility());
		Play.wait(5.1f);
		assertEquals("game HUD", View.VISIBLE, game.adView.getVisibility());
		listens(game.adView);
	}

	/** A loaded ad shows a banner that was gone, not one a scene hid; a failed load hides a shown one only. */
	private static void listens(AdView banner) {
		// A load shows the banner only from GONE, and a failure hides it only from VISIBLE;
		// INVISIBLE set by a scene survives both.
		AdListener listener = banner.getAdListener();
		banner.setVisibility(View.INVISIBLE);
		listener.onAdLoaded();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		banner.setVisibility(View.GONE);
		listener.onAdFailedToLoad(3);
		assertEquals(View.GONE, banner.getVisibility());
		listener.onAdLoaded();
		assertEquals(View.VISIBLE, banner.getVisibility());
		listener.onAdFailedToLoad(3);
		assertEquals(View.GONE, banner.getVisibility());
		banner.setVisibility(View.INVISIBLE);
		listener.onAdFailedToLoad(3);
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialLoadsAtStartOnAboutAndOnTheFirstThenEveryThirdStoreVisit() {
		ActivityController<SceneManager> launcher = launcher();
		SceneManager menu = launcher.get();
		// One interstitial load happens at start-up.
		assertEquals(1, logs("Ads", "onAdFailedToLoad"));
		Play.wait(8.1f);
		// Loads happen on store visits 1, 4 and 7, so after the first visit every third one loads.
		int[] loadsAfterVisit = { 2, 2, 2, 3, 3, 3, 4 };
		for (int visit = 0; visit < loadsAfterVisit.length; visit++) {
			Play.tap(menu, MENU_X, STORE_Y);
			Play.wait(0.1f);
			assertEquals("visit " + (visit + 1), loadsAfterVisit[visit], logs("Ads", "onAdFailedToLoad"));
			menu.onBackPressed();
		}
		Play.tap(menu, MENU_X, SETTINGS_Y);
		Play.tap(menu, ABOUT_X, ABOUT_Y);
		Play.wait(0.1f);
		// Opening about adds one load, taking the count from 4 to 5.
		assertEquals("about", 5, logs("Ads", "onAdFailedToLoad"));

		// None has loaded (no fill): showing one tells the close listener at once.
		int[] closed = { 0 };
		// The array lets the lambda count calls to the close listener.
		menu.interstitialAd.setListener(() -> closed[0]++);
		menu.interstitialAd.showInterstitial();
		assertEquals(1, closed[0]);

		launcher.pause();
		game();
		assertEquals("game", 6, logs("Ads", "onAdFailedToLoad"));
	}

	@Test
	public void refreshRetriesInOneSecondWithoutBannerAndFailedLoadsLogTheirErrorMessage() {
		SceneManager menu = launcher().get();
		GameActivity game = game().get();
		// Codes 0 to 3 each have a message, and code 4 must log an empty one.
		String[] messages = { "Internal error", "Invalid request", "Network Error", "No fill", "" };
		for (AdView banner : new AdView[] { menu.adView, game.adView })
			for (int code = 0; code < messages.length; code++) {
				banner.getAdListener().onAdFailedToLoad(code);
				assertEquals("onAdFailedToLoad: " + messages[code],
						ShadowLog.getLogsForTag("Banner").get(ShadowLog.getLogsForTag("Banner").size() - 1).msg);
			}

		// With no banner view, a request schedules a retry after 1000 ms instead of 30000 ms.
		menu.adView = null;
		menu.requestAd();
		assertEquals(1000, menu.adDelay);
		game.adView = null;
		game.loadAd();
		assertEquals(1000, game.delayMillis);
	}

	private static ActivityController<SceneManager> launcher() {
		// Static scene state is set so each test starts at the splash scene; the visit counter of
		// -1 gives the load pattern checked above.
		SceneManager.currentScene = SceneType.SPLASH;
		SceneManager.pendingScene = SceneType.LOADING;
		MainMenuScene.storeVisitCount = -1;
		return Robolectric.buildActivity(SceneManager.class).setup();
	}

	private static ActivityController<GameActivity> game() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
		// Both extras are passed as strings.
		return Robolectric.buildActivity(GameActivity.class, intent.putExtra("EPISODE", "0").putExtra("LEVEL", "0")).setup();
	}

	private static void offline(Activity activity, boolean offline) {
		NetworkInfo.State state = offline ? NetworkInfo.State.DISCONNECTED : NetworkInfo.State.CONNECTED;
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				offline ? NetworkInfo.DetailedState.DISCONNECTED : NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, state));
	}

	private static int logs(String tag, String start) {
		// Matches on message prefix, so a line with a trailing error message still counts.
		return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
	}
}
