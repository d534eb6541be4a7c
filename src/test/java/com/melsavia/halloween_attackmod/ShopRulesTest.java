/*
 * Drives the store through the real menu under Robolectric and checks it against the loaded game
 * data and the saved preferences. openStore saves the coin total before tapping menu button 1, so
 * the store reads it when it opens, and the tests set upgrade levels, counts and unlock flags the
 * same way beforehand. The helpers read a button's state, a label's string and a button's price,
 * and the tests tap buttons and tabs, then compare the scene's fields with the saved values.
 */
package com.melsavia.halloween_attackmod;

import static com.melsavia.halloween_attackmod.SceneManagerTest.launch;
import static com.melsavia.halloween_attackmod.SceneManagerTest.menuButton;
import static com.melsavia.halloween_attackmod.SceneManagerTest.savedInt;
import static com.melsavia.halloween_attackmod.SceneManagerTest.scene;
import static com.melsavia.halloween_attackmod.SceneManagerTest.tap;
import static org.junit.Assert.*;

import com.melsavia.halloween_attackmod.level.ItemInfo;
import com.melsavia.halloween_attackmod.level.WeaponInfo;
import com.melsavia.halloween_attackmod.manager.Preferences;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The store's rules: prices from the data, counts and levels, and what the coins enable. */
@RunWith(RobolectricTestRunner.class)
public class ShopRulesTest {

	static ShopScene openStore(SceneManager a, int coins) {
		Preferences.putInt2(a, Preferences.COINS_EARNED_KEY, coins);
		tap(a, menuButton(a, 1));
		return (ShopScene) scene(a);
	}

	/**
	 * A button counts as enabled only when two markers agree: its user data is the string ENABLED
	 * and it shows tile 0.
	 */
	static boolean enabled(Object button) {
		return "ENABLED".equals(((Entity) button).getUserData()) && ((AnimatedSprite) button).getCurrentTileIndex() == 0;
	}

	static String label(Object text) {
		return ((Text) text).getText().toString();
	}

	/** A button charges its price (its tag) and shows it. */
	static void assertPrice(int price, Object button) {
		assertEquals(price, ((Entity) button).getTag());
		// The price must appear among the button's texts wrapped in double quotes, so a price of
		// 30 would not match inside a shown "300".
		assertTrue(Play.texts((Entity) button), Play.texts((Entity) button).contains("\"" + price + "\""));
	}

	@Test
	public void rowsArePricedFromTheDataAndCountFromTheSavedState() {
		SceneManager a = launch().get();
		// These are saved before the store opens so that its rows are built from them; the shotgun
		// at level 2 shows 8 below.
		Preferences.putInt2(a, Preferences.SHOT_GUN_UPGRADE_KEY, 2);
		Preferences.putInt2(a, Preferences.AK_47_COUNT_KEY, 40);
		Preferences.putInt2(a, Preferences.GRANADE_COUNT_KEY, 3);
		ShopScene shop = openStore(a, 0);
		GlobalClass data = (GlobalClass) a.getApplication();
		for (int i = 0; i < 5; i++) {
			WeaponInfo weapon = data.weaponList.get(i);
			assertTrue(Play.texts(shop.weaponGroup.getChildByIndex(i)).contains("\"" + weapon.name + "\""));
			assertPrice(weapon.upgradeCost, shop.weaponUpgradeButtons.get(i));
			assertPrice(weapon.purchaseCost, shop.weaponPurchaseButtons.get(i));
			// Weapon 0 has no unlock price to check, because its purchase and unlock buttons are
			// hidden.
			if (i > 0)
				assertPrice(weapon.unlockCost, shop.weaponUnlockButtons.get(i));
		}
		assertFalse(((Entity) shop.weaponPurchaseButtons.get(0)).isVisible());
		assertFalse(((Entity) shop.weaponUnlockButtons.get(0)).isVisible());
		// The shotgun label follows its upgrade level: 8 at level 2 here, and 11 at level 5 and 12
		// at level 6 in the last test. The AK 47 label shows its saved count of 40.
		assertEquals("8", label(shop.weaponLabels.get(0)));
		assertEquals("40", label(shop.weaponLabels.get(1)));

		tap(a, shop.tabs.get(1));
		for (int i = 0; i < 4; i++) {
			ItemInfo item = data.itemList.get(i);
			assertPrice(item.upgradeCost, shop.itemUpgradeButtons.get(i));
			assertPrice(item.purchaseCost, shop.itemPurchaseButtons.get(i));
			assertPrice(item.unlockCost, shop.itemUnlockButtons.get(i));
		}
		assertEquals("3", label(shop.itemLabels.get(0)));
	}

	@Test
	public void refreshButtonsEnablesOnlyWhatTheCoinsAffordOnTheShownTab() {
		SceneManager a = launch().get();
		ShopScene shop = openStore(a, 300);
		// Unlocking weapon 1 costs exactly 300, so a button is enabled when the coins equal its
		// price.
		assertTrue(enabled(shop.weaponUnlockButtons.get(1)));
		assertFalse(enabled(shop.weaponUnlockButtons.get(2)));
		assertFalse(enabled(shop.weaponPurchaseButtons.get(1)));
		assertFalse(enabled(shop.weaponUpgradeButtons.get(1)));
		assertTrue(enabled(shop.weaponUpgradeButtons.get(0)));
		assertFalse(enabled(shop.weaponPurchaseButtons.get(0)));
		// A locked weapon's purchase button stays disabled, and tapping it charges nothing.
		tap(a, shop.weaponPurchaseButtons.get(1));
		assertEquals(300, shop.coins);

		// After switching to the items tab no weapon button stays enabled, since only the shown
		// tab is refreshed.
		tap(a, shop.tabs.get(1));
		for (int i = 0; i < 5; i++)
			assertFalse(enabled(shop.weaponUnlockButtons.get(i)) || enabled(shop.weaponUpgradeButtons.get(i)));
		assertTrue(enabled(shop.itemUnlockButtons.get(0)));
		assertFalse(enabled(shop.itemUnlockButtons.get(1)));
		assertTrue(enabled(shop.itemUnlockButtons.get(2)));
		// Worked through: 300 minus the 200 for item 0's unlock leaves 100. That no longer covers
		// item 2's unlock but still covers item 0's upgrade. Buying one round then leaves 70,
		// which is below the upgrade price but enough to buy again.
		tap(a, shop.itemUnlockButtons.get(0));
		assertEquals(100, savedInt(a, Preferences.COINS_EARNED_KEY));
		assertTrue(Preferences.getBoolean2(a, Preferences.GRANADE_STATE_KEY, false));
		assertFalse(enabled(shop.itemUnlockButtons.get(2)));
		assertTrue(enabled(shop.itemUpgradeButtons.get(0)));
		tap(a, shop.itemPurchaseButtons.get(0));
		assertEquals(1, savedInt(a, Preferences.GRANADE_COUNT_KEY));
		assertEquals("1", label(shop.itemLabels.get(0)));
		assertEquals(70, shop.coins);
		assertFalse(enabled(shop.itemUpgradeButtons.get(0)));
		assertTrue(enabled(shop.itemPurchaseButtons.get(0)));
	}

	@Test
	public void purchasesAddTheirRoundsAndUpgradesStopAtTheTopLevel() {
		SceneManager a = launch().get();
		Preferences.putInt2(a, Preferences.SHOT_GUN_UPGRADE_KEY, 5);
		Preferences.putBoolean2(a, Preferences.AK_47_STATE_KEY, true);
		Preferences.putInt2(a, Preferences.AK_47_UPGRADE_KEY, 2);
		Preferences.putBoolean2(a, Preferences.ROCKET_STATE_KEY, true);
		ShopScene shop = openStore(a, 2000);
		assertEquals("11", label(shop.weaponLabels.get(0)));
		// Going from level 5 to 6 costs 100 (2000 to 1900) and sets the count to 12. The level
		// sprite then shows tile 6 and the button turns off, so the second tap below charges
		// nothing.
		tap(a, shop.weaponUpgradeButtons.get(0));
		assertEquals("12", label(shop.weaponLabels.get(0)));
		assertEquals(12, savedInt(a, Preferences.SHOT_GUN_COUNT_KEY));
		assertEquals(6, ((AnimatedSprite) shop.weaponLevelSprites.get(0)).getCurrentTileIndex());
		assertFalse(enabled(shop.weaponUpgradeButtons.get(0)));
		tap(a, shop.weaponUpgradeButtons.get(0));
		assertEquals(1900, shop.coins);

		tap(a, shop.weaponPurchaseButtons.get(1));
		assertEquals(40, savedInt(a, Preferences.AK_47_COUNT_KEY));
		// Drags up the weapon list four times before the fifth row's purchase button is tapped.
		for (int i = 0; i < 4; i++)
			Play.drag(a, 690, 470, 690, 360);
		tap(a, shop.weaponPurchaseButtons.get(4));
		assertEquals(1, savedInt(a, Preferences.ROCKET_LAUNCHER_COUNT_KEY));
		// The two purchases take 90 from the 1900 left after the upgrade: 50 for one and 40 for
		// the other.
		assertEquals(1900 - 50 - 40, savedInt(a, Preferences.COINS_EARNED_KEY));
	}
}
