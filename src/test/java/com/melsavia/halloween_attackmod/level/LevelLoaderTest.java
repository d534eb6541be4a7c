/*
 * Checks LevelLoader against the data files shipped with the game. It covers the weapon, explosive
 * and enemy tables held in the application's GlobalClass lists, one level's waves and explosives
 * in detail, and the limits that every level of the two shipped episodes must meet. Each test gets
 * a freshly created SceneManager and a loader built for an 800 by 480 area.
 */
package com.melsavia.halloween_attackmod.level;

import static org.junit.Assert.*;

import com.melsavia.halloween_attackmod.GlobalClass;
import com.melsavia.halloween_attackmod.SceneManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** LevelLoader over the shipped data files. */
@RunWith(RobolectricTestRunner.class)
public class LevelLoaderTest {

	SceneManager activity;
	LevelLoader loader;

	@Before
	public void load() {
		activity = Robolectric.buildActivity(SceneManager.class).create().get();
		loader = new LevelLoader(activity, 800, 480);
	}

	@Test
	public void readsWeaponsExplosivesAndEnemiesInIdOrder() {
		GlobalClass data = (GlobalClass) activity.getApplication();
		String[] weapons = { "Shot Gun", "AK 47", "M16", "Mini Gun", "Rocket Launcher" };
		for (int i = 0; i < 5; i++) {
			assertEquals(i, data.weaponList.get(i).id);
			assertEquals(weapons[i], data.weaponList.get(i).name);
		}
		assertEquals(5, data.weaponList.size());
		assertEquals(6, data.weaponList.get(0).bulletsPerRound);
		assertEquals(300, data.weaponList.get(1).unlockCost);
		assertEquals(4, data.itemList.size());
		assertEquals("Mines", data.itemList.get(3).name);
		assertEquals(180, data.itemList.get(3).range);
		assertEquals(19, data.enemyList.size());
		for (int i = 0; i < 19; i++)
			assertEquals(i, data.enemyList.get(i).id);
		assertEquals(20, data.enemyList.get(0).health);

		// Building a second loader must leave the weapon list at 5 rather than append a second
		// copy.
		new LevelLoader(activity, 800, 480);
		assertEquals(5, data.weaponList.size());
	}

	@Test
	public void readsALevelWithItsWavesEnemiesAndExplosives() {
		Level level = loader.loadEpisode(0).getLevel(1);
		assertEquals(1, level.id);
		assertEquals(100, level.life);
		assertFalse(level.healthEnabled);
		assertEquals(7, level.delayBetweenWaves);
		assertEquals(3, level.getWaveCount());
		Wave wave = level.getWaves().get(1);
		// With a delta of 0, the wave's delay between enemies must read exactly 1.0.
		assertEquals(1.0f, wave.delayBetweenEnemies, 0);
		assertEquals(2, wave.getEnemies().size());
		assertEquals(1, wave.getEnemies().get(1).id);
		assertEquals(2, wave.getEnemies().get(1).numberOfEnemy);
		assertEquals(1, level.getExplosiveCount());
		assertEquals(0, level.getExplosive(0).id);
		assertEquals(2, level.getExplosive(0).number);
		assertTrue(loader.loadEpisode(0).getLevel(4).healthEnabled);
		assertEquals(0, loader.loadEpisode(0).getLevel(0).getExplosiveCount());
	}

	@Test
	public void everyShippedLevelIsPlayableAsTheGameNeedsIt() {
		// Episode 0 has 10 levels and episode 1 has 15, and each level's id must equal its index.
		int[] sizes = { 10, 15 };
		for (int e = 0; e < 2; e++) {
			Episode episode = loader.loadEpisode(e);
			assertEquals(sizes[e], episode.levels.size());
			for (int i = 0; i < sizes[e]; i++) {
				Level level = episode.getLevel(i);
				String at = "episode " + e + " level " + i;
				assertEquals(at, i, level.id);
				assertTrue(at, level.life > 0 && level.weapons >= 0 && level.weapons <= 4);
				assertEquals(at, level.getWaveCount(), level.getWaves().size());
				// A level may have at most four explosive kinds, and fewer than its waves; a level
				// with one wave therefore has none.
				assertTrue(at, level.getExplosiveCount() <= 4 && level.getExplosiveCount() < level.getWaveCount());
				for (ItemInfo explosive : level.getExplosives())
					assertTrue(at, explosive.id >= 0 && explosive.id < 4 && explosive.number > 0);
				for (Wave wave : level.getWaves()) {
					assertEquals(at, wave.totalEnemyTypes, wave.getEnemies().size());
					for (EnemyInfo enemy : wave.getEnemies())
						assertTrue(at, enemy.id >= 0 && enemy.id < 19 && enemy.numberOfEnemy > 0);
				}
			}
		}
		// Episode 2 loads as an empty level list rather than failing.
		assertEquals(0, loader.loadEpisode(2).levels.size());
	}
}
