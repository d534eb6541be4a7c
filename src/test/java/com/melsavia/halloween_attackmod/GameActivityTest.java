/*
 * Tests for GameActivity run in Robolectric, and each test plays one level as a user would. open()
 * starts the launcher and writes the requested preferences. It then builds the activity with the
 * same string extras the level map sends, and keeps the controller so tests can pause and resume
 * it. Waits add up from the moment open() returns, so each assertion sits at a known point on the
 * game clock. GameRulesTest imports these static helpers (open, fightUntil, tapCentre, pref, hud
 * and the button positions).
 */
package com.melsavia.halloween_attackmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.melsavia.halloween_attackmod.enemy.Enemy;
import com.melsavia.halloween_attackmod.entity.LabeledSprite;
import com.melsavia.halloween_attackmod.manager.Direction;
import com.melsavia.halloween_attackmod.manager.GameState;
import com.melsavia.halloween_attackmod.manager.Preferences;

/**
 * The jobs of issue 4, one test each: GameActivity opened as LevelButton opens it (after the launcher
 * has loaded the game data), played with touches on its render view, the back key and the clock.
 * Sizes are those of the 800x480 test display (the game's 1024x600 layout scaled by 0.78 and 0.8).
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Holds only the activity built by the most recent open(); GameRulesTest drives pause and
	 * resume through it to check what is saved.
	 */
	static ActivityController<GameActivity> controller;

	/** Starts the launcher, saves the given preferences (key, value pairs), then opens the level. */
	static GameActivity open(int episode, int level, Object... prefs) {
		// launch() runs the launcher's clock to its main menu, so the weapon, item and enemy lists
		// the game reads are already loaded when the activity starts.
		SceneManagerTest.launch();
		Context context = RuntimeEnvironment.getApplication();
		// The varargs are read in key, value pairs, two at a time; an odd count ends in an
		// ArrayIndexOutOfBoundsException on the missing value.
		for (int i = 0; i < prefs.length; i += 2) {
			// Any value that is not a Boolean is cast to Integer, so a value of another type fails
			// with a ClassCastException.
			if (prefs[i + 1] instanceof Boolean)
				Preferences.putBoolean2(context, (String) prefs[i], (Boolean) prefs[i + 1]);
			else
				Preferences.putInt2(context, (String) prefs[i], (Integer) prefs[i + 1]);
		}
		// Episode and level go in as strings, for example "0", just as the level map's intent
		// carries them in SceneManagerTest.
		Intent intent = new Intent(context, GameActivity.class).putExtra("EPISODE", "" + episode).putExtra("LEVEL", "" + level);
		// setup() takes the activity through create, start and resume, so the game clock starts
		// here.
		controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		return controller.get();
	}

	/** Lets the clock run, shooting at the foremost enemy on screen, until done holds (false if it never did). */
	static boolean fightUntil(GameActivity game, float seconds, BooleanSupplier done) {
		// The loop moves in 0.2 s steps, so 30 seconds gives about 150 turns, each with one shot
		// at most.
		for (float t = 0; t < seconds; t += 0.2f) {
			// The condition is checked before each shot, so a goal that already holds returns true
			// without firing.
			if (done.getAsBoolean())
				return true;
			// Picks the enemy with the smallest x among those whose centre is left of 780, that
			// is, on screen. For example, enemies at x 300, 500 and 890 give the one at 300.
			Enemy target = null;
			for (Enemy enemy : game.enemies)
				if (enemy.getX() + enemy.getWidth() / 2 < 780 && (target == null || enemy.getX() < target.getX()))
					target = enemy;
			// The tap is kept at x 250 or more and y 90 or more. Taps left of the player or up
			// among the labels spend no round (see GameRulesTest), so a target near the player is
			// still shot at.
			if (target != null)
				Play.tap(game, Math.max(target.getX() + target.getWidth() / 2, 250), Math.max(target.getY() + target.getHeight() / 2, 90));
			// The wait lets the round fly, its hit land and the enemies walk before the next
			// choice.
			Play.wait(0.2f);
		}
		// One last check covers a goal reached during the final wait.
		return done.getAsBoolean();
	}

	/** Button columns and rows of the result screens. */
	static final float LEFT = 314.5f, MIDDLE = 420f, RIGHT = 517.6f, CLEARED_ROW = 305f, ROW = 297f;

	/**
	 * -1 marks a key that was never saved; a test uses it to show that pausing did not write the
	 * coins.
	 */
	static int pref(String key) {
		return Preferences.getInt2(RuntimeEnvironment.getApplication(), key, -1);
	}

	/**
	 * The HUD's child scene is the pause or result screen. Its texts come back quoted and each
	 * followed by a space, or "" when no screen is shown.
	 */
	static String hud(GameActivity game) {
		return Play.texts(game.hud.getChildScene());
	}

	/**
	 * The centre is converted through the entity's parents to scene coordinates and tapped as
	 * screen coordinates. This holds because the game camera is not shown scrolled.
	 */
	static void tapCentre(GameActivity game, org.andengine.entity.Entity entity) {
		float[] centre = entity.convertLocalToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
		Play.tap(game, centre[0], centre[1]);
	}

	/**
	 * Timeline: loading lasts up to 5 s, the HUD is built at about 5 s, and the level intro stays
	 * until about 12 s. At 4.9 s the loading screen is up and hud is null. At 5.1 s the HUD shows
	 * the saved grenade count (3) and the default weapon's 6 rounds. At 11.9 s the state is still
	 * NONE, and at 12.1 s it is RUNNING.
	 */
	@Test
	public void loadingShowsFiveSecondsThenTheHudAndTheIntroSevenSeconds() {
		GameActivity game = open(0, 0, Preferences.GRANADE_STATE_KEY, true, Preferences.GRANADE_COUNT_KEY, 3);
		Play.wait(4.9f);
		assertTrue(game.loadingBackground.isVisible() && game.loadingIndicator.isVisible());
		assertNull(game.hud);

		Play.wait(0.2f);
		assertFalse(game.loadingBackground.isVisible() || game.loadingIndicator.isVisible());
		assertEquals("0", game.scoreText.getText().toString());
		assertEquals("3", game.remainingText.getText().toString());
		assertTrue(game.explosiveLabels.get(0).isVisible());
		assertEquals("3", game.explosiveLabels.get(0).label.getText().toString());
		assertFalse(game.explosiveLabels.get(1).isVisible());
		assertTrue(game.weaponLabels.get(0).isVisible());
		assertEquals("6", game.weaponLabels.get(0).label.getText().toString());
		assertFalse(game.weaponLabels.get(1).isVisible());
		assertEquals(6, game.ammoBar.getChildCount());
		assertEquals(100, game.player.health);
		assertTrue(game.levelLabel.isVisible() && game.levelNameText.isVisible());
		assertEquals("Level 1", game.levelLabel.getText().toString());
		assertEquals(game.getString(R.string.level0), game.levelNameText.getText().toString());

		// 5.1 + 6.8 = 11.9 s, just before the intro ends.
		Play.wait(6.8f);
		assertTrue(game.levelLabel.isVisible());
		assertEquals(GameState.NONE, game.state);
		Play.wait(0.2f);
		assertFalse(game.levelLabel.isVisible() || game.levelNameText.isVisible());
		assertEquals(GameState.RUNNING, game.state);
	}

	/**
	 * Spawning begins once the intro is over: no enemy at 12.05 s, the first at 13.05 s, then one
	 * a second up to the wave's three at 15.05 s, with none added by 17.05 s.
	 */
	@Test
	public void wavesSpawnOneASecondWalkToThePlayerAttackAndTheNextWaveStartsSevenSecondsAfterTheLastKill() {
		GameActivity game = open(0, 0);
		Play.wait(12.05f);
		assertEquals(0, game.enemies.size());
		Play.wait(1f);
		assertEquals(1, game.enemies.size());
		Enemy first = game.enemies.get(0);
		// Enemies appear off the right edge: 800 + 120 × 0.78125 = 893.75.
		assertEquals(800 + 120 * 0.78125f, first.getX(), 5f);
		// The three lane heights an enemy may walk on.
		assertTrue(first.getY() == 272 || first.getY() == 304 || first.getY() == 336);
		assertEquals(20, first.health);
		assertEquals(2, first.damage);
		assertEquals(5, first.points);
		Play.wait(2f);
		assertEquals(3, game.enemies.size());
		Play.wait(2f);
		assertEquals(3, game.enemies.size());

		// By 30.05 s the first enemy has stopped at x 218.75, in front of the player, and has
		// already hit the player.
		Play.wait(13f);
		assertEquals(218.75f, first.getX(), 0.01f);
		assertTrue(game.player.health < 100);

		// Three kills at 5 points each give the 15 coins.
		assertTrue(fightUntil(game, 30, () -> game.enemies.isEmpty()));
		assertEquals(15, game.coinsCollected);
		// The next wave starts 7 s after the last kill. At 6.75 s the wave index is still 0 and
		// the label reads 3. At 7.05 s the index is 1 and the label drops to 2. Four enemies of
		// the second wave are out 4.8 s later.
		Play.wait(6.75f);
		assertEquals(0, game.waveIndex);
		assertEquals("3", game.remainingText.getText().toString());
		Play.wait(0.3f);
		assertEquals(1, game.waveIndex);
		assertEquals("2", game.remainingText.getText().toString());
		Play.wait(4.8f);
		assertEquals(4, game.enemies.size());
	}

	/**
	 * Where a touch goes down sets the aim without firing. Up high and far from the player (600,
	 * 200) gives UP, up high near the player (300, 200) gives STRAIGHT_UP, and low (600, 470)
	 * gives DOWN. Ammo stays at 6 until a release.
	 */
	@Test
	public void aTouchAimsAndAReleaseFiresARoundWhoseHitsTakeTheWeaponsDamageAndAKillPaysTheEnemysWorth() {
		GameActivity game = open(0, 0);
		Play.wait(16.1f);
		Enemy first = game.enemies.get(0);
		Play.touch(game, MotionEvent.ACTION_DOWN, 600, 200);
		assertEquals(Direction.UP, game.aimDirection);
		Play.touch(game, MotionEvent.ACTION_DOWN, 300, 200);
		assertEquals(Direction.STRAIGHT_UP, game.aimDirection);
		Play.touch(game, MotionEvent.ACTION_DOWN, 600, 470);
		assertEquals(Direction.DOWN, game.aimDirection);
		assertEquals(6, game.ammo);

		// A tap on the enemy's centre aims STRAIGHT. Within 0.05 s one round is spent and one icon
		// of the bar is hidden, and after 0.5 s the hit takes 20 down to 10, so a round does 10.
		tapCentre(game, first);
		assertEquals(Direction.STRAIGHT, game.aimDirection);
		Play.wait(0.05f);
		assertEquals(5, game.ammo);
		assertEquals(5, visibleRounds(game));
		Play.wait(0.45f);
		assertEquals(10, first.health);
		assertEquals(0, game.coinsCollected);

		// The second hit takes the enemy to zero, removes it and pays its 5 points. Rounds then
		// come back one at a time: 4, then 5 about half a second later, then 6 after another
		// second.
		tapCentre(game, first);
		Play.wait(0.05f);
		assertEquals(4, game.ammo);
		Play.wait(0.5f);
		assertFalse(game.enemies.contains(first));
		assertEquals(5, game.coinsCollected);
		assertEquals("5", game.scoreText.getText().toString());
		assertEquals(5, game.ammo);
		Play.wait(1f);
		assertEquals(6, game.ammo);
	}

	/**
	 * The bar keeps one icon per round of the magazine (6 here) and hides the spent ones, so the
	 * visible icons are the rounds left.
	 */
	static int visibleRounds(GameActivity game) {
		int visible = 0;
		for (int i = 0; i < game.ammoBar.getChildCount(); i++)
			if (game.ammoBar.getChildByIndex(i).isVisible())
				visible++;
		return visible;
	}

	/**
	 * Weapon label 1 holds the AK-47 stock of 40. Tapping it switches to stage 1, loads a 30-round
	 * magazine and leaves 10 on the label, and each of its hits does 15. Label 4 holds the rocket
	 * launcher: 3 of its 5 go into the magazine and 2 stay on the label, while the AK's 29 unspent
	 * rounds go back to its label (10 + 29 = 39).
	 */
	@Test
	public void aWeaponLabelWithStockSwitchesToItsMagazineTheRoundsLeftGoBackAndTheRocketLauncherFiresARocket() {
		GameActivity game = open(0, 9, Preferences.AK_47_STATE_KEY, true, Preferences.AK_47_COUNT_KEY, 40,
				Preferences.ROCKET_STATE_KEY, true, Preferences.ROCKET_LAUNCHER_COUNT_KEY, 5);
		Play.wait(17f);
		tapCentre(game, game.weaponLabels.get(1));
		assertEquals(1, game.player.stage);
		assertEquals(30, game.ammo);
		assertEquals(30, game.ammoBar.getChildCount());
		assertEquals("10", game.weaponLabels.get(1).label.getText().toString());
		// The foremost enemy left of x 800, that is, one already on screen.
		Enemy first = foremost(game, 800);
		tapCentre(game, first);
		Play.wait(0.55f);
		assertEquals(first.maxHealth - 15, first.health);
		assertEquals(29, game.ammo);

		tapCentre(game, game.weaponLabels.get(4));
		assertEquals("39", game.weaponLabels.get(1).label.getText().toString());
		assertEquals(4, game.player.stage);
		assertEquals(3, game.ammo);
		assertEquals("2", game.weaponLabels.get(4).label.getText().toString());
		// the rocket flies level with the player's chest, so it is aimed at the foremost enemy on an upper lane
		Enemy target = null;
		// Waits up to 100 × 0.1 s for an enemy on one of the two upper lanes (y 272 or 304) that
		// is nearer than x 700. The comma runs the wait after each scan.
		for (int i = 0; i < 100 && target == null; i++, Play.wait(0.1f))
			for (Enemy enemy : game.enemies)
				if (enemy.getY() < 330 && enemy.getX() < 700 && (target == null || enemy.getX() < target.getX()))
					target = enemy;
		tapCentre(game, target);
		Play.wait(0.05f);
		// The rocket is in flight just after the shot, and within a second it has burst and
		// removed its target.
		assertEquals(1, game.rockets.size());
		assertEquals(2, game.ammo);
		Play.wait(1f);
		assertEquals(0, game.rockets.size());
		assertFalse(game.enemies.contains(target));
		// the rounds left go back to the label once, however often the game pauses
		controller.pause();
		controller.resume();
		controller.pause();
		assertEquals("4", game.weaponLabels.get(4).label.getText().toString());
		assertEquals(4, pref(Preferences.ROCKET_LAUNCHER_COUNT_KEY));
	}

	/**
	 * Returns null when no enemy is left of `before`; callers pass 800 or 900 to take in enemies
	 * still entering.
	 */
	static Enemy foremost(GameActivity game, float before) {
		Enemy foremost = null;
		for (Enemy enemy : game.enemies)
			if (enemy.getX() < before && (foremost == null || enemy.getX() < foremost.getX()))
				foremost = enemy;
		return foremost;
	}

	/**
	 * The explosive labels sit at y 36: the grenade (label 0) at x 335 and the meat (label 2) at x
	 * 491. Each label's tag is its count. Pressing takes one out (2 to 1) and creates draggedUnit,
	 * and releasing near the labels at y 60 puts it back (tag 2, no dragged unit).
	 */
	@Test
	public void anExplosiveIsTakenFromItsLabelDraggedAndSetOffOrReturnedToItsStock() {
		GameActivity game = open(0, 5, Preferences.GRANADE_STATE_KEY, true, Preferences.GRANADE_COUNT_KEY, 2,
				Preferences.MEAT_STATE_KEY, true, Preferences.MEAT_COUNT_KEY, 1);
		Play.wait(19.5f);
		LabeledSprite grenades = game.explosiveLabels.get(0);
		Play.touch(game, MotionEvent.ACTION_DOWN, 335, 36);
		assertEquals(1, grenades.getTag());
		assertNotNull(game.draggedUnit);
		Play.touch(game, MotionEvent.ACTION_MOVE, 335, 60);
		Play.touch(game, MotionEvent.ACTION_UP, 335, 60);
		assertEquals(2, grenades.getTag());
		assertNull(game.draggedUnit);

		// a grenade set off on the foremost enemy coinsCollected those within its range (120 scaled by 0.78)
		ArrayList<Enemy> before = new ArrayList<Enemy>(game.enemies);
		Enemy first = foremost(game, 900);
		Play.touch(game, MotionEvent.ACTION_DOWN, 335, 36);
		// The drop point is offset by half the dragged unit's size from the enemy's corner.
		float x = first.getX() + game.draggedUnit.getWidth() / 2, y = first.getY() + game.draggedUnit.getHeight() / 2;
		Play.touch(game, MotionEvent.ACTION_MOVE, x, y);
		Play.touch(game, MotionEvent.ACTION_UP, x, y);
		int killed = 0;
		// Range is worked out from the positions at release, before the 0.05 s wait lets the blast
		// land and the enemies walk on. The radius is 120 × 0.78125 = 93.75.
		boolean[] inRange = new boolean[before.size()];
		for (int i = 0; i < before.size(); i++)
			inRange[i] = Math.hypot(first.getX() - before.get(i).getX(), first.getY() - before.get(i).getY()) <= 120 * 0.78125f;
		Play.wait(0.05f);
		for (int i = 0; i < before.size(); i++) {
			assertEquals(inRange[i], !game.enemies.contains(before.get(i)));
			killed += inRange[i] ? 1 : 0;
		}
		// The target is at distance 0 from itself, so at least two killed means the blast reached
		// a second enemy, and fewer than all means the radius limits it. Each kill pays 5 here.
		assertTrue(killed >= 2 && killed < before.size());
		assertEquals(killed * 5, game.coinsCollected);
		assertEquals(1, grenades.getTag());

		// meat stops the enemies on its far side for 10 s
		Enemy near = foremost(game, 900);
		Enemy far = null;
		for (Enemy enemy : game.enemies)
			if (enemy.getX() > near.getX() + 40 && (far == null || enemy.getX() < far.getX()))
				far = enemy;
		Play.drag(game, 491, 36, (near.getX() + far.getX()) / 2 + 62 * 0.78125f / 2, 300);
		// The only meat is used, so the label's count is 0.
		assertEquals(0, game.explosiveLabels.get(2).getTag());
		float nearX = near.getX(), farX = far.getX();
		// After 5 s near has walked more than 100 on, while far has not moved more than 2. Just
		// after 10 s far walks again.
		Play.wait(5f);
		assertTrue(near.getX() < nearX - 100);
		assertEquals(farX, far.getX(), 2f);
		Play.wait(5.1f);
		assertTrue(far.getX() < farX - 2);
	}

	/**
	 * On level 2 with nothing unlocked, the explosive pick-up shows during the wave chosen as
	 * selectedWaves[0]. Tapping it shows the grenade label with 2 and saves the grenade as
	 * unlocked. The weapon pick-up comes once no waves remain and gives the AK-47 with 30 rounds,
	 * also saved.
	 */
	@Test
	public void aPickedWaveShowsAnExplosivePickUpAndTheLevelEndsWithAWeaponPickUpBothPaidIntoTheirLabels() {
		GameActivity game = open(0, 2);
		assertTrue(fightUntil(game, 120, () -> game.itemSprite != null && game.itemSprite.isVisible()));
		assertEquals(game.selectedWaves[0], game.waveIndex);
		assertFalse(game.explosiveLabels.get(0).isVisible());
		tapCentre(game, game.itemSprite);
		Play.wait(0.3f);
		assertFalse(game.itemSprite.isVisible());
		assertTrue(game.explosiveLabels.get(0).isVisible());
		assertEquals("2", game.explosiveLabels.get(0).label.getText().toString());
		assertTrue(Preferences.getBoolean2(game, Preferences.GRANADE_STATE_KEY, false));

		assertTrue(fightUntil(game, 200, () -> game.weaponSprite != null && game.weaponSprite.isVisible()));
		assertEquals("0", game.remainingText.getText().toString());
		assertFalse(game.weaponLabels.get(1).isVisible());
		tapCentre(game, game.weaponSprite);
		Play.wait(0.3f);
		assertFalse(game.weaponSprite.isVisible());
		assertTrue(game.weaponLabels.get(1).isVisible());
		assertEquals("30", game.weaponLabels.get(1).label.getText().toString());
		assertTrue(Preferences.getBoolean2(game, Preferences.AK_47_STATE_KEY, false));
	}

	/**
	 * Level 0 pays 60 coins in all, and the cleared screen shows the saved 100 plus 60 = 160. The
	 * levels-cleared count becomes 1.
	 */
	@Test
	public void allWavesClearedShowTheClearedScreenWithTheSavedTotalAndNextPlaysTheNextLevel() {
		GameActivity game = open(0, 0, Preferences.COINS_EARNED_KEY, 100);
		assertTrue(fightUntil(game, 150, () -> game.state == GameState.SUCCESS));
		assertEquals(60, game.coinsCollected);
		Play.wait(0.1f);
		assertEquals("\"cleared\" \"Episode 1\" \"level 1\" \"total\" \"160\" ", hud(game));
		assertEquals(160, pref(Preferences.COINS_EARNED_KEY));
		assertEquals(1, pref(Preferences.LEVELS_CLEARED_KEY));

		// Next starts level 1 in the same activity with no loading screen. The intro and 1 s spawn
		// delay put its first enemy at about 8 s, against 13 s after open().
		Play.tap(game, MIDDLE, CLEARED_ROW);
		assertNull(game.hud.getChildScene());
		assertEquals(1, game.levelIndex);
		assertEquals("Level 2", game.levelLabel.getText().toString());
		assertTrue(game.levelLabel.isVisible());
		assertEquals(0, game.coinsCollected);
		assertEquals("3", game.remainingText.getText().toString());
		Play.wait(8.1f);
		assertEquals(1, game.enemies.size());
	}
}
