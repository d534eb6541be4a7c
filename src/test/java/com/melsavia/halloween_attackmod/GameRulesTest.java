/*
 * The game rules are tested by playing GameActivity with the helpers of GameActivityTest, so the
 * same clock, touch and result-screen positions apply. Each test opens one level and times its
 * checks from open(). They cover firing, reloading and weapon hand-back, rocket and grenade
 * blasts, enemy hits and failure, pausing and replay, bonuses, saved progress, episode numbering,
 * the ammo bar layout and aim bands on a larger screen.
 */
package com.melsavia.halloween_attackmod;

import static com.melsavia.halloween_attackmod.GameActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.view.MotionEvent;

import com.melsavia.halloween_attackmod.enemy.Enemy;
import com.melsavia.halloween_attackmod.manager.Direction;
import com.melsavia.halloween_attackmod.manager.GameState;
import com.melsavia.halloween_attackmod.manager.Preferences;
import com.melsavia.halloween_attackmod.manager.SceneType;
import com.melsavia.halloween_attackmod.sprites.Bullet;

/** The rules the game's jobs rest on, played through GameActivity as in GameActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	/**
	 * Each tap fires one round while any are left. The 0.05 s wait lets the last shot be counted,
	 * as ammo is seen to drop only after a frame.
	 */
	static void fire(GameActivity game, int shots) {
		for (int i = 0; i < shots; i++)
			Play.tap(game, 600, 300);
		Play.wait(0.05f);
	}

	/**
	 * At 6.1 s the HUD is up. A tap at x 230 (left of the player) and one at y 70 (the label row)
	 * spend nothing and launch no bullet. Seven taps with 6 rounds leave 0 and six bullets, so the
	 * extra tap is ignored, and a round is back 0.9 s later.
	 */
	@Test
	public void roundsAreSpentOnlyRightOfThePlayerBelowTheLabelsAndTheDefaultWeaponTakesOverFromAnEmptiedOne() {
		GameActivity game = open(0, 0, Preferences.AK_47_STATE_KEY, true, Preferences.AK_47_COUNT_KEY, 40);
		Play.wait(6.1f);
		Play.tap(game, 230, 300);
		Play.tap(game, 600, 70);
		Play.wait(0.05f);
		assertEquals(6, game.ammo);
		assertTrue(game.bullets.isEmpty());
		fire(game, 7);
		assertEquals(0, game.ammo);
		assertEquals(6, game.bullets.size());
		Play.wait(0.9f);
		assertEquals(1, game.ammo);

		// The AK's 30 rounds go in one burst. A second later its last 10 stock rounds are loaded
		// and its label shows 0. Once those are fired, the default weapon (stage 0) takes over and
		// refills to its 6, and it goes no higher.
		tapCentre(game, game.weaponLabels.get(1));
		fire(game, 30);
		assertEquals(0, game.ammo);
		Play.wait(1f);
		assertEquals(10, game.ammo);
		assertEquals("0", game.weaponLabels.get(1).label.getText().toString());
		fire(game, 10);
		Play.wait(1f);
		assertEquals(0, game.player.stage);
		Play.wait(8f);
		assertEquals(6, game.ammo);
		Play.wait(1f);
		assertEquals(6, game.ammo);
	}

	@Test
	public void theRocketsBlastRemovesEveryEnemyWithinItsRadiusAndNoOther() {
		// 5 rockets in stock give a 3-round magazine after the switch at 12 s.
		GameActivity game = open(0, 9, Preferences.ROCKET_STATE_KEY, true, Preferences.ROCKET_LAUNCHER_COUNT_KEY, 5);
		Play.wait(12f);
		tapCentre(game, game.weaponLabels.get(4));
		// the rocket flies level with the player's chest: wait for enemies at the player, one on an upper lane
		int atPlayer = 0;
		boolean upper = false;
		// Waits up to 30 s for at least three enemies left of x 220, where they stop at the
		// player, with one of them on an upper lane. atPlayer is counted again each pass, while
		// upper stays true once it has been seen.
		for (int i = 0; i < 300 && (atPlayer < 3 || !upper); i++) {
			Play.wait(0.1f);
			atPlayer = 0;
			for (Enemy enemy : game.enemies)
				if (enemy.getX() < 220) {
					atPlayer++;
					upper |= enemy.getY() < 330;
				}
		}
		// Positions are copied before firing, since the blast removes enemies and the rest keep
		// walking.
		ArrayList<Enemy> before = new ArrayList<Enemy>(game.enemies);
		float[] at = new float[before.size() * 2];
		for (int i = 0; i < before.size(); i++) {
			at[2 * i] = before.get(i).getX();
			at[2 * i + 1] = before.get(i).getY();
		}
		Play.tap(game, 600, 300);
		Play.wait(0.02f);
		// launched from the player's chest, the rocket bursts at once on the enemies there
		assertEquals(2, game.ammo);
		assertTrue(game.rockets.isEmpty());
		// The blast centre is the player's horizontal middle, a quarter of the way down, the point
		// the rocket leaves from.
		float[] from = { game.player.getX() + game.player.getWidth() / 2, game.player.getY() + game.player.getHeight() / 4 };
		int removed = 0;
		for (int i = 0; i < before.size(); i++) {
			boolean inRange = Math.hypot(from[0] - at[2 * i], from[1] - at[2 * i + 1]) <= 120 * 0.78125f;
			assertEquals(inRange, !game.enemies.contains(before.get(i)));
			removed += inRange ? 1 : 0;
		}
		// All three enemies at the player fall within 93.75 of that point.
		assertTrue(removed >= 3);
	}

	/**
	 * Pick-up and bonus sprites are null until first shown, so null counts as not shown.
	 */
	static boolean shown(AnimatedSprite sprite) {
		return sprite != null && sprite.isVisible();
	}

	@Test
	public void anEnemyAtThePlayerHitsEachSecondItsWaveHoldsTheNextAndHealthAtZeroShowsTheFailedScreenWithTheStore() {
		// Level 3 opens with 1 level cleared and 50 coins saved. By 28.5 s one hit of 2 has landed
		// (100 to 98), and two taps next to the player kill at least one enemy.
		GameActivity game = open(0, 3, Preferences.LEVELS_CLEARED_KEY, 1, Preferences.COINS_EARNED_KEY, 50);
		Play.wait(28.5f);
		assertEquals(100 - 2, game.player.health);
		Play.tap(game, 250, 380);
		Play.tap(game, 250, 380);
		Play.wait(0.1f);
		assertTrue(game.coinsCollected > 0);
		// Plays on without firing for up to 60 s until the state leaves RUNNING. Since wave 0 is
		// never cleared, the next wave never starts and the wave index stays 0.
		for (int i = 0; i < 600 && game.state == GameState.RUNNING; i++)
			Play.wait(0.1f);
		assertEquals(GameState.OVER, game.state);
		assertEquals(0, game.waveIndex);
		Play.wait(0.1f);
		assertEquals("\"failed\" \"Episode 1\" \"level 4\" ", hud(game));
		// The failed screen still saves the coins collected. The saved count of levels cleared
		// becomes 3, the index of the level played.
		assertEquals(50 + game.coinsCollected, pref(Preferences.COINS_EARNED_KEY));
		assertEquals(3, pref(Preferences.LEVELS_CLEARED_KEY));

		// The failed screen ignores a tap about 1.8 s after the level ends. Taps are taken by
		// about 2.1 s, and LEFT then leaves for the store.
		Play.wait(1.7f);
		Play.tap(game, LEFT, ROW);
		assertFalse(game.isFinishing());
		Play.wait(0.3f);
		Play.tap(game, LEFT, ROW);
		assertEquals(SceneType.STORE, SceneManager.pendingScene);
		assertTrue(game.isFinishing());
	}

	/**
	 * A back press during loading, 1 s in, changes nothing (state NONE). At 16.1 s back shows the
	 * pause screen and saves levels cleared as 2, but not the coins. The enemies stand still while
	 * paused, and MIDDLE resumes them.
	 */
	@Test
	public void theBackKeyPausesResumeGoesOnReplayRestartsAndCountsAreSavedOnPauseAndHome() {
		GameActivity game = open(0, 2, Preferences.GRANADE_STATE_KEY, true, Preferences.GRANADE_COUNT_KEY, 2);
		Play.wait(1f);
		game.onBackPressed();
		Play.wait(0.1f);
		assertEquals(GameState.NONE, game.state);
		Play.wait(15f);
		Enemy first = game.enemies.get(0);
		game.onBackPressed();
		Play.wait(0.1f);
		assertEquals("\"pause\" \"Episode 1\" \"level 3\" ", hud(game));
		assertEquals(2, pref(Preferences.LEVELS_CLEARED_KEY));
		assertEquals(-1, pref(Preferences.COINS_EARNED_KEY));
		float x = first.getX();
		Play.wait(1f);
		assertEquals(x, first.getX(), 0f);
		Play.tap(game, MIDDLE, ROW);
		assertNull(game.hud.getChildScene());
		assertEquals(GameState.RUNNING, game.state);
		Play.wait(0.5f);
		assertTrue(first.getX() < x);

		// A grenade thrown into the field lowers the count to 1, and pausing the activity saves
		// it. On resume the game is left in PAUSE with its screen up, and LEFT replays from wave 0
		// with full health, the intro and the first enemy about 8 s in.
		Play.drag(game, 335, 36, 600, 300);
		controller.pause();
		assertEquals(1, pref(Preferences.GRANADE_COUNT_KEY));
		controller.resume();
		Play.wait(0.1f);
		assertEquals(GameState.PAUSE, game.state);
		Play.tap(game, LEFT, ROW);
		assertNull(game.hud.getChildScene());
		assertEquals(GameState.RUNNING, game.state);
		assertTrue(game.enemies.isEmpty());
		assertEquals(0, game.waveIndex);
		assertEquals(100, game.player.health);
		assertTrue(game.levelLabel.isVisible());
		Play.wait(8.1f);
		assertEquals(1, game.enemies.size());

		// Throwing the last grenade and leaving with RIGHT saves 0, asks the launcher for the main
		// menu and finishes the activity.
		Play.drag(game, 335, 36, 600, 300);
		game.onBackPressed();
		Play.wait(0.1f);
		Play.tap(game, RIGHT, ROW);
		assertEquals(0, pref(Preferences.GRANADE_COUNT_KEY));
		assertEquals(SceneType.MAIN, SceneManager.pendingScene);
		assertTrue(game.isFinishing());
	}

	@Test
	public void aReplayWithAMeatOutEndsTheFreezeSoTheEnemiesWalkInAndAMeatCanBeDroppedAgain() {
		// A meat is dropped at 14 s and the level is replayed at once. Ten seconds into the replay
		// the enemies walk, so the freeze did not carry over, and a second meat can be dropped.
		GameActivity game = open(0, 3, Preferences.MEAT_STATE_KEY, true, Preferences.MEAT_COUNT_KEY, 2);
		Play.wait(14f);
		Play.drag(game, 491, 36, 600, 300);
		assertNotNull(game.freezeUnit);
		game.onBackPressed();
		Play.wait(0.1f);
		Play.tap(game, LEFT, ROW);
		Play.wait(10f);
		Enemy first = game.enemies.get(0);
		float x = first.getX();
		Play.wait(1f);
		assertTrue(first.getX() < x);
		Play.drag(game, 491, 36, 600, 300);
		assertNotNull(game.freezeUnit);
	}

	@Test
	public void theHealthBonusShowsOnceAtAQuarterOfTheHealthATapRestoresAQuarterAndHomeLeavesTheFailedScreen() {
		// Plays up to 60 s without firing until the bonus appears, which the test expects once
		// health is between 1 and 25. A tap on it adds 25, and it does not show again before the
		// game is lost.
		GameActivity game = open(0, 4);
		for (int i = 0; i < 600 && !shown(game.bonusSprite); i++)
			Play.wait(0.1f);
		int health = game.player.health;
		assertTrue(health <= 25 && health > 0);
		tapCentre(game, game.bonusSprite);
		assertEquals(health + 25, game.player.health);
		assertFalse(game.bonusSprite.isVisible());
		boolean again = false;
		for (int i = 0; i < 600 && game.state == GameState.RUNNING; i++, Play.wait(0.1f))
			again |= shown(game.bonusSprite);
		assertFalse(again);
		assertEquals(GameState.OVER, game.state);
		// The RIGHT button is taken 2.1 s after the failed screen appears and returns to the main
		// menu.
		Play.wait(2.1f);
		Play.tap(game, RIGHT, ROW);
		assertEquals(SceneType.MAIN, SceneManager.pendingScene);
		assertTrue(game.isFinishing());
	}

	@Test
	public void aClearedLevelPlayedAgainGivesNoPickUpsAndKeepsTheSavedProgressThenHomeLeaves() {
		// With 5 levels cleared, replaying level 2 must show neither pick-up. The lambda also ends
		// the fight early if one shows, so the assert after it fails on a pick-up. |= takes the
		// whole || expression, so a sighting at any check is kept.
		GameActivity game = open(0, 2, Preferences.LEVELS_CLEARED_KEY, 5, Preferences.COINS_EARNED_KEY, 10);
		boolean[] pickUp = { false };
		assertTrue(fightUntil(game, 300, () -> (pickUp[0] |= shown(game.itemSprite) || shown(game.weaponSprite)) || game.state == GameState.SUCCESS));
		assertFalse(pickUp[0]);
		Play.wait(0.1f);
		// Replaying leaves the higher saved count at 5, while the coins still add up.
		assertEquals(5, pref(Preferences.LEVELS_CLEARED_KEY));
		assertEquals(10 + game.coinsCollected, pref(Preferences.COINS_EARNED_KEY));
		Play.wait(2f);
		Play.tap(game, RIGHT, CLEARED_ROW);
		assertEquals(SceneType.MAIN, SceneManager.pendingScene);
		assertTrue(game.isFinishing());
	}

	@Test
	public void theSecondEpisodeCountsItsLevelsAfterTheFirstTen() {
		// Episode 1, level 0 is numbered "Episode 2", "level 1" on screen, and clearing it saves
		// 10 + 0 + 1 = 11. 3000 mini-gun rounds (label 3) keep firing through the level.
		GameActivity game = open(1, 0, Preferences.LEVELS_CLEARED_KEY, 10, Preferences.MINI_STATE_KEY, true, Preferences.MINI_GUN_COUNT_KEY, 3000);
		Play.wait(12f);
		tapCentre(game, game.weaponLabels.get(3));
		assertTrue(fightUntil(game, 300, () -> game.state == GameState.SUCCESS));
		Play.wait(0.1f);
		assertEquals("\"cleared\" \"Episode 2\" \"level 1\" \"total\" \"" + game.coinsCollected + "\" ", hud(game));
		assertEquals(11, pref(Preferences.LEVELS_CLEARED_KEY));
	}

	@Test
	public void anEpisodesLastLevelEndsOnTheMapAndExplosivesTakeAShareOfABossesHealth() {
		// Last level of episode 0: fights on until the type-16 enemy is left of x 700, then waits
		// 0.6 s so no bullet is in flight and only the grenade hurts it.
		GameActivity game = open(0, 9, Preferences.MINI_STATE_KEY, true, Preferences.MINI_GUN_COUNT_KEY, 3000,
				Preferences.GRANADE_STATE_KEY, true, Preferences.GRANADE_COUNT_KEY, 1);
		Play.wait(12f);
		tapCentre(game, game.weaponLabels.get(3));
		Enemy[] boss = { null };
		assertTrue(fightUntil(game, 400, () -> {
			for (Enemy enemy : game.enemies)
				if (enemy.type == 16 && enemy.getX() < 700)
					boss[0] = enemy;
			return boss[0] != null;
		}));
		Play.wait(0.6f);
		assertTrue(game.bullets.isEmpty());
		int health = boss[0].health;
		float x = boss[0].getX() + 30, y = boss[0].getY() + 30;
		Play.drag(game, 335, 36, x, y);
		Play.wait(0.02f);
		// A grenade takes 400 / 20 = 20 from this enemy and leaves it alive, where it kills
		// ordinary enemies outright.
		assertEquals(health - 400 / 20, boss[0].health);
		assertTrue(game.enemies.contains(boss[0]));
		assertTrue(fightUntil(game, 300, () -> game.state == GameState.SUCCESS));
		Play.wait(0.1f);
		// Clearing the episode's tenth level shows "Episode Cleared", and MIDDLE then asks for the
		// level map and finishes.
		assertEquals("\"Episode Cleared\" \"Episode 1\" \"level 10\" \"total\" \"" + game.coinsCollected + "\" ", hud(game));
		Play.tap(game, MIDDLE, CLEARED_ROW);
		assertEquals(SceneType.LEVEL_SELECTION, SceneManager.pendingScene);
		assertTrue(game.isFinishing());
	}
	@Test
	public void roundsFiredTogetherAtEnemiesCrowdingThePlayerEachHurtOneInTheSameFrameAndGoBackHidden() {
		// At 30 s the three enemies of wave 0 have reached the player. Two rounds fired at once at
		// the first one's height are gone 0.02 s later.
		GameActivity game = open(0, 0);
		Play.wait(30f);
		ArrayList<Enemy> crowd = new ArrayList<Enemy>(game.enemies);
		assertEquals(3, crowd.size());
		Enemy first = crowd.get(0);
		Play.tap(game, 250, first.getY() + first.getHeight() / 2);
		Play.tap(game, 250, first.getY() + first.getHeight() / 2);
		Play.wait(0.02f);
		assertTrue(game.bullets.isEmpty());
		int hurt = 0;
		for (Enemy enemy : crowd)
			hurt += 20 - Math.max(enemy.health, 0);
		assertEquals(2 * 10, hurt);
		// Spent bullets are hidden in the scene rather than left drawn.
		for (int i = 0; i < game.scene.getChildCount(); i++)
			if (game.scene.getChildByIndex(i) instanceof Bullet)
				assertFalse(game.scene.getChildByIndex(i).isVisible());
	}

	@Test
	public void theAmmoBarGrowingFromFiftyIconsGoesOnFillingItsLastRow() {
		GameActivity game = open(0, 0);
		Play.wait(6f);
		// The bar lays out twelve icons to a row. Growing it from 50 to 60 puts icon 59 in the row
		// that starts at 48 (48 + 11) and in the column of icon 11 (59 − 48).
		game.ammoBar.setCount(50);
		game.ammoBar.setCount(60);
		assertEquals(game.ammoBar.getChildByIndex(11).getX(), game.ammoBar.getChildByIndex(59).getX(), 0f);
		assertEquals(game.ammoBar.getChildByIndex(48).getY(), game.ammoBar.getChildByIndex(59).getY(), 0f);
	}

	@Test
	public void eachReplayDrawsItsOwnPickUpWave() {
		// Twenty pauses and replays each draw a new shuffle, and the pick-up wave is always the
		// first index of it.
		GameActivity game = open(0, 1);
		Play.wait(13f);
		for (int i = 0; i < 20; i++) {
			game.onBackPressed();
			Play.wait(0.1f);
			Play.tap(game, LEFT, ROW);
			assertEquals(game.shuffledIndexes.get(0), game.selectedWaves[0]);
		}
	}

	@Test
	public void aHitBelowFourFifthsOfTheHealthShowsTheScarsWhicheverBandItFallsIn() {
		GameActivity game = open(0, 0);
		Play.wait(6f);
		IEntity scars = game.player.getChildByIndex(0);
		assertFalse(scars.isVisible());
		// 30 damage leaves 70 of 100, under the 80 that is four fifths, so the scars child shows.
		game.player.takeDamage(30);
		assertTrue(scars.isVisible());
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
	public void theAimBandsTakeTheSameShareOfATallerScreen() {
		GameActivity game = open(0, 0);
		Play.wait(13f);
		Play.touch(game, MotionEvent.ACTION_DOWN, 960, 400);
		assertEquals(Direction.UP, game.aimDirection);
		Play.touch(game, MotionEvent.ACTION_DOWN, 960, 500);
		assertEquals(Direction.STRAIGHT, game.aimDirection);
		Play.touch(game, MotionEvent.ACTION_DOWN, 960, 710);
		assertEquals(Direction.DOWN, game.aimDirection);
	}
}
