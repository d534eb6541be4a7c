/*
 * Builds and runs a scrolling shop screen where the player unlocks, buys and upgrades weapons and
 * items with coins kept in Preferences. The constructor builds two slot groups, five weapon rows
 * and four item rows, through createItemEntry. That method fills parallel lists of labels, level
 * sprites, icons and buttons, indexed by slot. purchase, upgradeLevel, isUnlocked and saveUnlocked
 * read and write per-slot Preferences keys and the shared coins field. refreshButtons then enables
 * or disables each button by comparing coins with the cost stored in its tag. onSceneTouchEvent
 * resets button tiles and scrolls the camera vertically over the visible group.
 */
package com.melsavia.halloween_attackmod;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.melsavia.halloween_attackmod.level.ItemInfo;
import com.melsavia.halloween_attackmod.level.WeaponInfo;
import com.melsavia.halloween_attackmod.manager.GameTextures;
import com.melsavia.halloween_attackmod.manager.Preferences;

import java.util.ArrayList;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Category code 22 selects the weapon lists and keys throughout the class, and 11 selects the item
 * lists.
 */
public class ShopScene extends Scene implements IOnSceneTouchListener {

	/**
	 * Raw screen coordinates of the previous touch event, used as the starting point for each drag
	 * step.
	 */
	float touchStartX;
	float touchStartY;
	float dragDeltaX;
	float dragDeltaY;
	/**
	 * Factor applied to the horizontal drag delta when a candidate camera x is computed.
	 */
	int dragScale = 2;
	SceneManager sceneManager = null;
	float sceneWidth = 0, sceneHeight = 0;
	BoundCamera camera = null;
	Font font = null;
	SpriteGroup weaponGroup = null, itemGroup = null;
	/**
	 * Row count of the category in use: 5 for weapons, 4 for items. It sets the camera's lower
	 * bound and the SpriteGroup capacities.
	 */
	int slotCount = 5;
	/**
	 * Vertical offset of the first slot row, so rows start below the HUD header rather than at the
	 * scene top.
	 */
	float groupOffsetY = 0;

	/**
	 * Slot lists below are parallel: element i of each weapon list belongs to weapon slot i, and
	 * the same holds for item lists, because createItemEntry appends to them in slot order.
	 */
	ArrayList tabs = new ArrayList();
	/**
	 * Every sprite whose tile onSceneTouchEvent resets; each must carry enabledTag or disabledTag
	 * as user data, since that method calls equals on it.
	 */
	ArrayList touchableSprites = new ArrayList();
	ArrayList weaponLabels = new ArrayList();
	ArrayList itemLabels = new ArrayList();
	ArrayList weaponLevelSprites = new ArrayList();
	ArrayList itemLevelSprites = new ArrayList();

	ArrayList itemUpgradeButtons = new ArrayList();
	ArrayList itemPurchaseButtons = new ArrayList();
	ArrayList itemUnlockButtons = new ArrayList();

	ArrayList weaponUpgradeButtons = new ArrayList();
	ArrayList weaponPurchaseButtons = new ArrayList();
	ArrayList weaponUnlockButtons = new ArrayList();

	ArrayList weaponIconSprites = new ArrayList();
	ArrayList itemIconSprites = new ArrayList();

	/**
	 * Mirrors the COINS_EARNED_KEY preference; every change here is written back right away by
	 * purchase or upgradeLevel.
	 */
	int coins = 0;
	Text coinsText = null;
	/**
	 * Stored as user data on buttons; refreshButtons sets it, and onSceneTouchEvent reads it to
	 * pick the resting tile, 0 for enabled and 2 for disabled.
	 */
	String enabledTag = "ENABLED";
	String disabledTag = "DISABLED";
	/**
	 * Starts as the weapon code; selectCategory switches it between 22 and 11.
	 */
	int currentCategory = 22;
	VertexBufferObjectManager bufferManager;
	HUD hud;

	public ShopScene(SceneManager sceneManager, BoundCamera camera,
			float sceneWidth, float sceneHeight,
			VertexBufferObjectManager bufferManager, Font font) {

		this.sceneManager = sceneManager;
		this.bufferManager = bufferManager;
		this.sceneWidth = sceneWidth;
		this.sceneHeight = sceneHeight;
		this.camera = camera;
		this.font = font;

		// With binding enabled, a touch area that receives the down event keeps receiving the move
		// events of that gesture even if the finger leaves it.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		hud = new HUD();
		// The coin balance defaults to 0 when nothing is stored yet.
		coins = Preferences.getInt2(this.sceneManager.getApplicationContext(),
				Preferences.COINS_EARNED_KEY, 0);

		Sprite shopScreenSprite = new Sprite(0, 0, sceneWidth, sceneHeight,
				GameTextures.getInstance().storeBackgroundImage, bufferManager);

		setBackground(new SpriteBackground(shopScreenSprite));
		// to adjust scene outside screen area
		groupOffsetY = scaleHeight(270);
		this.setBackgroundEnabled(true);
		// weapon group building
		weaponGroup = new SpriteGroup(0, 0,
				GameTextures.getInstance().storeAtlas, slotCount * 2,
				bufferManager);
		for (int i = 0; i < slotCount; i++) {
			// Each row is 769 by 162 design units at x 130, so the rows stack with no gap between
			// them.
			AnimatedSprite sprite = new AnimatedSprite(scaleWidth(130), groupOffsetY
					+ i * scaleHeight(162), scaleWidth(769), scaleHeight(162),
					GameTextures.getInstance().tabsSheet, bufferManager);
			createItemEntry(sprite, i, 22);
			weaponGroup.attachChild(sprite);
		}
		attachChild(weaponGroup);
		// Hidden here; selectCategory(0) at the end of the constructor makes it visible.
		weaponGroup.setVisible(false);
		weaponGroup.setChildrenVisible(true);

		// items group building
		slotCount = 4;
		itemGroup = new SpriteGroup(0, 0,
				GameTextures.getInstance().storeAtlas, slotCount * 2,
				bufferManager);
		for (int i = 0; i < slotCount; i++) {
			AnimatedSprite sprite = new AnimatedSprite(scaleWidth(130), groupOffsetY
					+ i * scaleHeight(162), scaleWidth(769), scaleHeight(162),
					GameTextures.getInstance().tabsSheet, bufferManager);
			itemGroup.attachChild(sprite);

			createItemEntry(sprite, i, 11);
		}
		attachChild(itemGroup);
		itemGroup.setVisible(false);
		itemGroup.setChildrenVisible(true);

		// The bottom bound covers all rows plus the top offset. With sceneHeight 600 and 4 rows
		// that is 4 * 162 + 270 = 918.
		camera.setBounds(0, 0, sceneWidth, slotCount * scaleHeight(162)
				+ groupOffsetY);
		camera.setBoundsEnabled(true);

		// The header patch covers the top third of the screen plus 80 design units; with
		// sceneHeight 600 it is 200 + 80 = 280 high.
		float patchHeight = sceneHeight / 3 + scaleHeight(80);

		Sprite topPatch = new Sprite(0, 0, sceneWidth, patchHeight,
				GameTextures.getInstance().patchImage,
				bufferManager);
		hud.attachChild(topPatch);

		// Adds the coin box and tabs to the HUD before the cave image, so the cave image, attached
		// later, draws over them.
		createTabs();
		Sprite caveFrontImage = new Sprite(0, 0, sceneWidth, sceneHeight,
				GameTextures.getInstance().caveImage, bufferManager);
		hud.attachChild(caveFrontImage);
		// The home and map buttons sit on the HUD and do not scroll with the camera; each is
		// registered as a HUD touch area.
		AnimatedSprite homeButton = new ShopHomeButton(this,

		scaleWidth(20),

		scaleHeight(20),

		scaleWidth(111), scaleHeight(113),

		GameTextures.getInstance().homeButtonSheet,

		bufferManager);
		hud.attachChild(homeButton);
		hud.registerTouchArea(homeButton);

		AnimatedSprite sendToMapScene = new ShopMapButton(this,

		sceneWidth - scaleWidth(122),

		sceneHeight - scaleHeight(113),

		scaleWidth(111), scaleHeight(113),

		GameTextures.getInstance().mapButtonSheet,

		bufferManager);
		hud.attachChild(sendToMapScene);
		hud.registerTouchArea(sendToMapScene);

		// User data must be set before the first touch, since onSceneTouchEvent calls equals on it
		// for every touchable sprite.
		sendToMapScene.setUserData(enabledTag);
		homeButton.setUserData(enabledTag);
		touchableSprites.add(sendToMapScene);
		touchableSprites.add(homeButton);

		camera.setHUD(hud);
		// This order matters. selectCategory shows the weapon group and runs a first
		// refreshButtons. refreshPrices then loads the counts and sets the level tiles. The last
		// refreshButtons sees those tiles and disables upgrades at tile 6.
		selectCategory(0);
		refreshPrices();
		refreshButtons();
		this.setOnSceneTouchListener(this);
		// Touch areas are tested from the front-most child back, so overlapping buttons drawn on
		// top get the touch first.
		this.setOnAreaTouchTraversalFrontToBack();
	}

	/**
	 * Builds the HUD coin display and the two category tabs, and stores the tabs in tabs in the
	 * order weapons then explosives.
	 */
	private void createTabs() {
		Sprite coinsContainer = new Sprite(scaleWidth(280), scaleHeight(215), scaleWidth(150),
				scaleHeight(51), GameTextures.getInstance().coinContainerImage,
				bufferManager);
		// Created with room for at most 10 characters, which bounds the coin balance it can show.
		coinsText = new Text(scaleWidth(50), scaleHeight(13), font, "0", 10, bufferManager);
		coinsText.setText(coins+"");
		coinsContainer.attachChild(coinsText);
		
		hud.attachChild(coinsContainer);

		TiledTextureRegion sheetImage = null;
		float xPosition = scaleWidth(450);
		// Two passes: pass 0 uses the weapons sheet at x 450, and pass 1 moves to x 650 with the
		// explosives sheet.
		for (int i = 0; i < 2; i++) {
			switch (i) {
			case 0:
				sheetImage = GameTextures.getInstance().weaponsSheet;
				break;
			case 1:
				xPosition = scaleWidth(650);
				sheetImage = GameTextures.getInstance().explosivesSheet;
				break;
			}
			AnimatedSprite tabSprite = new TabButton(this,
			// x position

					xPosition,

					// y positon

					scaleHeight(110)

					,

					scaleWidth(215), scaleHeight(158)

					,

					sheetImage,

					bufferManager);

			// The tag equals the tab's position in tabs, the same number selectCategory takes.
			tabSprite.setTag(i);

			tabSprite.setVisible(true);

			hud.attachChild(tabSprite);

			hud.registerTouchArea(tabSprite);

			tabs.add(tabSprite);

		}

	}

	/**
	 * Maps a design x value on a 1024-wide layout to scene units. For example, with sceneWidth
	 * 2048, scaleWidth(130) = 130 * 100 / 1024 * 2048 / 100 = 260.
	 */
	public float scaleWidth(float value) {
		return (value * 100) / 1024 * sceneWidth / 100;
	}

	/**
	 * Loads stored counts and levels into every row without spending coins. It calls purchase and
	 * upgradeLevel with a price of 0 and checkForModification false, so they only read Preferences
	 * and refresh labels and level tiles. The coin balance is still written back unchanged.
	 */
	public void refreshPrices() {
		for (int i = 0; i < weaponLabels.size(); i++) {
			// For the weapon at index 0, upgradeLevel runs after purchase and writes the same 6 +
			// level label again.
			purchase(22, 0, i, false);
			upgradeLevel(0, 22, i, false);
		}
		for (int i = 0; i < itemLabels.size(); i++) {
			purchase(11, 0, i, false);
			upgradeLevel(0, 11, i, false);
		}

	}

	/**
	 * Takes a tab index, 0 for weapons and 1 for items. It swaps the visible group, marks the
	 * chosen tab with tile 1 and the other with tile 0, and refreshes buttons for the new
	 * category. It then resets the camera bounds to the new slot count.
	 */
	public void selectCategory(int selectedCategory) {
		switch (selectedCategory) {
		case 0:
			currentCategory = 22;
			slotCount = 5;

			((AnimatedSprite) tabs.get(0)).setCurrentTileIndex(1);
			((AnimatedSprite) tabs.get(1)).setCurrentTileIndex(0);

			itemGroup.setVisible(false);
			weaponGroup.setVisible(true);
			weaponGroup.setChildrenVisible(true);

			refreshButtons();
			break;

		case 1:
			currentCategory = 11;
			slotCount = 4;

			((AnimatedSprite) tabs.get(0)).setCurrentTileIndex(0);
			((AnimatedSprite) tabs.get(1)).setCurrentTileIndex(1);

			weaponGroup.setVisible(false);
			unregisterTouchArea(weaponGroup);
			itemGroup.setVisible(true);
			itemGroup.setChildrenVisible(true);

			refreshButtons();
			break;

		}
		// With sceneHeight 600, weapons give 5 * 162 + 270 = 1080 and items give 4 * 162 + 270 =
		// 918.
		camera.setBounds(0, 0, sceneWidth, slotCount * scaleHeight(162)
				+ groupOffsetY);
		camera.setBoundsEnabled(true);
	}

	/**
	 * Any from other than 22 is treated as an item. index must be a valid position in the chosen
	 * label list.
	 */
	public void updateLabel(int labelValue, int from, int index) {
		if (from == 22) {
			Text text = (Text) weaponLabels.get(index);
			text.setText(labelValue + "");
		} else {
			Text text = (Text) itemLabels.get(index);
			text.setText(labelValue + "");
		}
		coinsText.setText(coins+"");
	}

	/**
	 * Reads a slot's stored count and, when checkForModification is true, adds the purchased
	 * amount and saves it. It then subtracts upgrade_value from coins, persists the balance and
	 * shows the count. An unknown category or index leaves tempValue 0, yet still charges the
	 * price and writes label 0.
	 */
	public void purchase(int purchased_from, int upgrade_value, int index, boolean checkForModification) {
		int tempValue = 0;
		if (purchased_from == 22) {
			switch (index) {
			case 0:
				tempValue = Preferences.getInt2(sceneManager.getApplicationContext(),
						Preferences.SHOT_GUN_UPGRADE_KEY, 0);
				// The weapon at index 0 has no stored count here. Its count is 6 plus its upgrade
				// level, so level 3 gives 9, and nothing is written to Preferences.
				tempValue = 6 + 1 * tempValue;

				break;
			case 1:
				tempValue = Preferences.getInt2(sceneManager.getApplicationContext(),
						Preferences.AK_47_COUNT_KEY, 0);
				int akIncrement = Preferences.getInt2(sceneManager.getApplicationContext(),
						Preferences.AK_47_UPGRADE_KEY, 0);

				if (checkForModification) {
					WeaponInfo data = (WeaponInfo) ((Text) weaponLabels.get(index))
							.getUserData();
					// The gain per purchase is bulletsPerRound plus upgradeAmount times the upgrade
					// level, with the level defaulting to 0 as in the upgrade code. For example, a
					// count of 10 and a bonus of 5 at level 2 add 20.
					tempValue += data.bulletsPerRound;
					tempValue += data.upgradeAmount * akIncrement;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.AK_47_COUNT_KEY, tempValue);
				}
				break;
			case 2:
				tempValue = Preferences.getInt2(sceneManager.getApplicationContext(),
						Preferences.MI6_COUNT_KEY, 0);

				int mi6Coefficient = Preferences.getInt2(sceneManager.getApplicationContext(),
						Preferences.MI6_UPGRADE_KEY, 0);
				if (checkForModification) {
					WeaponInfo data = (WeaponInfo) ((Text) weaponLabels.get(index))
							.getUserData();
					tempValue += data.bulletsPerRound;
					tempValue += data.upgradeAmount * mi6Coefficient;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.MI6_COUNT_KEY, tempValue);

				}
				break;
			case 3:
				tempValue = Preferences.getInt2(sceneManager.getApplicationContext(),
						Preferences.MINI_GUN_COUNT_KEY, 0);
				int miniCoefficient = Preferences.getInt2(sceneManager.getApplicationContext(),
						Preferences.MINI_UPGRADE_KEY, 0);
				if (checkForModification) {
					WeaponInfo data = (WeaponInfo) ((Text) weaponLabels.get(index))
							.getUserData();
					tempValue += data.bulletsPerRound;
					tempValue += data.upgradeAmount * miniCoefficient;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.MINI_GUN_COUNT_KEY, tempValue);

				}
				break;
			case 4:
				tempValue = Preferences.getInt2(sceneManager.getApplicationContext(),
						Preferences.ROCKET_LAUNCHER_COUNT_KEY,

						0);
				int rocketCoefficient = Preferences.getInt2(sceneManager.getApplicationContext(),
						Preferences.ROCKET_LAUNCHER_UPGRADE_KEY, 0);

				if (checkForModification) {

					// This weapon, like every item below, gains exactly one per purchase whatever
					// its upgrade level.
					tempValue++;

					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.ROCKET_LAUNCHER_COUNT_KEY,

							tempValue);
				}
				break;

			}

		} else if (purchased_from == 11) {
			switch (index) {
			case 0:
				tempValue = Preferences.getInt2(sceneManager.getApplicationContext(),
						Preferences.GRANADE_COUNT_KEY, 0);
				if (checkForModification) {
					tempValue++;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.GRANADE_COUNT_KEY, tempValue);
				}

				break;
			case 1:
				tempValue = Preferences.getInt2(sceneManager.getApplicationContext(),
						Preferences.ACID_BOMB_COUNT_KEY, 0);
				if (checkForModification) {
					tempValue++;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.ACID_BOMB_COUNT_KEY, tempValue);
				}

				break;
			case 2:
				tempValue = Preferences.getInt2(sceneManager.getApplicationContext(),
						Preferences.MEAT_COUNT_KEY, 0);
				if (checkForModification) {
					tempValue++;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.MEAT_COUNT_KEY, tempValue);
				}

				break;
			case 3:
				tempValue = Preferences.getInt2(sceneManager.getApplicationContext(),
						Preferences.MINES_COUNT_KEY, 0);
				if (checkForModification) {
					tempValue++;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.MINES_COUNT_KEY, tempValue);
				}
				break;

			}

		}
		// Applied even when checkForModification is false; refreshPrices passes 0, so the balance
		// stays the same.
		coins -= upgrade_value;
		Preferences.putInt2(sceneManager.getApplicationContext(),
				Preferences.COINS_EARNED_KEY, coins);
		updateLabel(tempValue, purchased_from, index);
	}

	/**
	 * Builds one shop row as children of sprite: icon, counter text, name, level bar, and upgrade,
	 * unlock and purchase buttons with captions and prices. It records them in the lists for
	 * category from at position index. Rows must be built in index order, since the lists are
	 * filled by add and later read by slot index.
	 */
	public void createItemEntry(AnimatedSprite sprite, int index, int from) {
		TextureRegion itemImage = null;
		float itemImageWidth = 0, itemImageHeight = 0;
		float itemImageX = 0;
		String itemName = null;
		// Weapon icons are 116 by 67 at x 50, except index 4, which is narrowed to 80. Item icons
		// are 70 by 67 at x 70.
		if (from == 22) {
			itemImageWidth = scaleWidth(116);
			itemImageHeight = scaleHeight(67);
			itemImageX = scaleWidth(50);
			switch (index) {
			case 0:
				itemImage = GameTextures.getInstance().shotGunItemImage;
				itemName = "Shot Gun";

				break;
			case 1:
				itemImage = GameTextures.getInstance().ak47ItemImage;
				itemName = "AK 47";
				break;
			case 2:
				itemImage = GameTextures.getInstance().mi6ItemImage;
				itemName = "M16";
				break;
			case 3:
				itemImage = GameTextures.getInstance().miniGunItemImage;

				itemName = "Mini Gun";
				break;
			case 4:
				itemImageWidth = scaleWidth(80);
				itemImage = GameTextures.getInstance().rocketLauncherItemImage;
				itemName = "Rocket Launcher";
				break;
			}
		} else if (from == 11) {
			itemImageWidth = scaleWidth(70);
			itemImageHeight = scaleHeight(67);
			itemImageX = scaleWidth(70);
			switch (index) {
			case 0:
				itemImage = GameTextures.getInstance().grenadeItemImage;
				itemName = "GRANADE";
				break;
			case 1:
				itemImage = GameTextures.getInstance().acidBombItemImage;
				itemName = "Acid Bomb";
				break;
			case 2:
				itemImage = GameTextures.getInstance().meatItemImage;
				itemName = "Meat";
				break;
			case 3:
				itemImage = GameTextures.getInstance().mineBombItemImage;
				itemName = "Mines";
				break;
			}

		}
		Sprite image = new Sprite(itemImageX, scaleHeight(50), itemImageWidth, itemImageHeight,
				itemImage, bufferManager);
		sprite.attachChild(image);

		Text counterText = new Text(scaleWidth(80), scaleHeight(120), font, "0", 10, bufferManager);
		sprite.attachChild(counterText);

		Text nameText = new Text(scaleWidth(220), scaleHeight(15), font, itemName, 15, bufferManager);
		sprite.attachChild(nameText);

		AnimatedSprite levelsSprite = new AnimatedSprite(

		scaleWidth(470),

		scaleHeight(25),

		scaleWidth(250), scaleHeight(20),

		GameTextures.getInstance().upgradeSheet,

		bufferManager);
		sprite.attachChild(levelsSprite);

		// Upgrade and unlock buttons share position and size, so they overlap. The unlock button
		// is shown only while the slot is locked.
		AnimatedSprite upgradeButton = new UpgradeButton(this,

		scaleWidth(500),

		scaleHeight(70),

		scaleWidth(215), scaleHeight(89),

		GameTextures.getInstance().upgradeButtonSheet, bufferManager, sprite, index);
		sprite.attachChild(upgradeButton);

		AnimatedSprite unlockButton = new UnlockButton(this,

		scaleWidth(500),

		scaleHeight(70),

		scaleWidth(215), scaleHeight(89),

		GameTextures.getInstance().upgradeButtonSheet, bufferManager, from, index, sprite);
		sprite.attachChild(unlockButton);

		AnimatedSprite purchseButton = new PurchaseButton(this,

		scaleWidth(200),

		scaleHeight(70),

		scaleWidth(215), scaleHeight(89),

		GameTextures.getInstance().upgradeButtonSheet, bufferManager, sprite, index);
		Text upgradeText = new Text(scaleWidth(20), scaleHeight(15), font, "UPGRADE", 10, bufferManager);
		upgradeText.setScale(0.8f);
		upgradeButton.attachChild(upgradeText);

		Text upgradePriceText = new Text(scaleWidth(20), scaleHeight(35), font, "", 10, bufferManager);
		// Centres the price horizontally on its button: x = buttonWidth / 2 - textWidth / 2. For
		// example, a 215-wide button with 40-wide text gives 87.5. This is redone after every
		// setText, because the text width changes with the string.
		upgradePriceText.setPosition(upgradeButton.getWidth() / 2
				- upgradePriceText.getWidth() / 2, upgradePriceText.getY());
		upgradePriceText.setScale(0.8f);
		upgradeButton.attachChild(upgradePriceText);

		Text unlockText = new Text(scaleWidth(20), scaleHeight(15), font, "UNLOCK", 10, bufferManager);
		unlockText.setScale(0.8f);
		unlockButton.attachChild(unlockText);
		Text unlocPriceText = new Text(scaleWidth(20), scaleHeight(35), font, "", 10, bufferManager);
		unlocPriceText.setPosition(unlockButton.getWidth() / 2
				- unlocPriceText.getWidth() / 2,

		unlocPriceText.getY());
		unlocPriceText.setScale(0.8f);
		unlockButton.attachChild(unlocPriceText);
		unlockButton.setVisible(false);
		Text purchaseText = new Text(scaleWidth(20), scaleHeight(15), font, "PURCHASE", 10, bufferManager);
		purchaseText.setScale(0.8f);
		purchseButton.attachChild(purchaseText);

		Text purchasePriceText = new Text(scaleWidth(20), scaleHeight(35), font, "", 10, bufferManager);
		purchasePriceText.setPosition(purchseButton.getWidth() / 2
				- purchasePriceText.getWidth() / 2,

		purchasePriceText.getY());
		purchasePriceText.setScale(0.8f);
		purchseButton.attachChild(purchasePriceText);

		sprite.attachChild(purchseButton);
		// Control portion
		if (from == 22) {
			if (index == 0) {
				// The weapon at index 0 never shows a purchase button; refreshButtons also never
				// enables it.
				purchseButton.setVisible(false);
			}

			// Weapon costs come from the application's weaponList at the same index, so that list
			// must hold at least five entries; the item branch needs four in itemList.
			WeaponInfo data = ((GlobalClass) sceneManager.getApplicationContext()).weaponList
					.get(index);

			unlocPriceText.setText(data.upgradeCost + "");

			unlocPriceText.setPosition(
					unlockButton.getWidth() / 2
							- unlocPriceText.getWidth() / 2,

					unlocPriceText.getY());

			purchasePriceText.setText(data.purchaseCost + "");

			purchasePriceText.setPosition(
					purchseButton.getWidth() / 2
							- purchasePriceText.getWidth() / 2,

					purchasePriceText.getY());

			// Each button's tag holds its cost; refreshButtons compares coins with it to decide
			// whether the button is enabled.
			purchseButton.setTag(data.purchaseCost);
			upgradeButton.setTag(data.upgradeCost);
			upgradePriceText.setText(data.upgradeCost + "");
			upgradePriceText.setPosition(
					upgradeButton.getWidth() / 2 - upgradePriceText.getWidth()
							/ 2, upgradePriceText.getY());
			// The counter text carries the WeaponInfo as user data. purchase reads
			// bulletsPerRound and upgradeAmount back from it when a purchase is made.
			counterText.setTag(data.bulletsPerRound);
			counterText.setUserData(data);
			// The weapon at index 0 is excluded, so its unlock button stays hidden even if its
			// stored state is false.
			if (!isUnlocked(from, index)) {
				if (index != 0) {
					unlockText.setText("UNLOCK");
					unlocPriceText.setText(data.unlockCost + "");
					unlocPriceText.setPosition(
							unlockButton.getWidth() / 2
									- unlocPriceText.getWidth() / 2,
							unlocPriceText.getY());

					unlockButton.setTag(data.unlockCost);

					unlockButton.setVisible(true);
				}
			}

			weaponLabels.add(counterText);
			weaponLevelSprites.add(levelsSprite);
			weaponIconSprites.add(image);

			weaponPurchaseButtons.add(purchseButton);
			weaponUpgradeButtons.add(upgradeButton);
			weaponUnlockButtons.add(unlockButton);

		} else {
			ItemInfo data = ((GlobalClass) sceneManager.getApplicationContext()).itemList
					.get(index);
			unlocPriceText.setText(data.upgradeCost + "");
			unlocPriceText.setPosition(
					unlockButton.getWidth() / 2
							- unlocPriceText.getWidth() / 2,

					unlocPriceText.getY());
			purchasePriceText.setText(data.purchaseCost + "");

			purchasePriceText.setPosition(
					purchseButton.getWidth() / 2
							- purchasePriceText.getWidth() / 2,

					purchasePriceText.getY());
			purchseButton.setTag(data.purchaseCost);
			upgradeButton.setTag(data.upgradeCost);

			upgradePriceText.setText(data.upgradeCost + "");

			upgradePriceText.setPosition(
					upgradeButton.getWidth() / 2 - upgradePriceText.getWidth()
							/ 2, upgradePriceText.getY());

			// An item's counter tag is always 0, unlike a weapon's, which takes its bulletsPerRound.
			counterText.setTag(0);
			counterText.setUserData(data);

			// update unlock button if not unlocked
			if (!isUnlocked(from, index)) {
				unlockText.setText("UNLOCK");
				unlocPriceText.setText(data.unlockCost + "");
				unlocPriceText.setPosition(
						unlockButton.getWidth() / 2
								- unlocPriceText.getWidth() / 2,

						unlocPriceText.getY());

				unlockButton.setTag(data.unlockCost);

				unlockButton.setVisible(true);

			}
			this.itemLabels.add(counterText);
			this.itemLevelSprites.add(levelsSprite);
			itemIconSprites.add(image);

			itemPurchaseButtons.add(purchseButton);
			itemUpgradeButtons.add(upgradeButton);

			itemUnlockButtons.add(unlockButton);
		}
		// A locked slot shows a half-transparent icon, an empty level bar at tile 0 and row tile
		// 1.
		if (!isUnlocked(from, index)) {
			image.setAlpha(0.5f);
			levelsSprite.setCurrentTileIndex(0);

			sprite.setCurrentTileIndex(1);
		}
		// All three buttons start disabled on tile 2; refreshButtons decides later which ones
		// become enabled and registered.
		unlockButton.setUserData(this.disabledTag);

		unlockButton.setCurrentTileIndex(2);

		purchseButton.setCurrentTileIndex(2);
		purchseButton.setUserData(disabledTag);
		upgradeButton.setCurrentTileIndex(2);
		upgradeButton.setUserData(disabledTag);

		this.touchableSprites.add(unlockButton);
		this.touchableSprites.add(upgradeButton);
		this.touchableSprites.add(purchseButton);

	}

	/**
	 * Returns the stored unlock flag for a slot. The weapon at index 0 defaults to unlocked and
	 * every other slot to locked. An index outside the known cases returns false.
	 */
	public boolean isUnlocked(int from, int index) {
		boolean state = false;
		if (from == 22) {
			switch (index) {
			case 0:
				state = Preferences.getBoolean2(sceneManager.getApplicationContext(),
						Preferences.SHOT_GUN_STATE_KEY, true);
				break;

			case 1:
				state = Preferences.getBoolean2(sceneManager.getApplicationContext(),
						Preferences.AK_47_STATE_KEY, false);
				break;

			case 2:
				state = Preferences.getBoolean2(sceneManager.getApplicationContext(),
						Preferences.MI6_STATE_KEY, false);
				break;

			case 3:
				state = Preferences.getBoolean2(sceneManager.getApplicationContext(),
						Preferences.MINI_STATE_KEY, false);
				break;

			case 4:
				state = Preferences.getBoolean2(sceneManager.getApplicationContext(),
						Preferences.ROCKET_STATE_KEY, false);
				break;

			}
		} else {

			switch (index) {
			case 0:
				state = Preferences.getBoolean2(sceneManager.getApplicationContext(),
						Preferences.GRANADE_STATE_KEY, false);
				break;

			case 1:
				state = Preferences.getBoolean2(sceneManager.getApplicationContext(),
						Preferences.ACID_BOMB_STATE_KEY, false);
				break;

			case 2:
				state = Preferences.getBoolean2(sceneManager.getApplicationContext(),
						Preferences.MEAT_STATE_KEY, false);
				break;

			case 3:
				state = Preferences.getBoolean2(sceneManager.getApplicationContext(),
						Preferences.MINES_STATE_KEY, false);
				break;

			}

		}

		return state;

	}

	/**
	 * Writes the unlock flag for a slot. An index outside the known cases writes nothing.
	 */
	public void saveUnlocked(int from, int index, boolean state) {

		if (from == 22) {
			switch (index) {
			case 0:
				Preferences.putBoolean2(sceneManager.getApplicationContext(),
						Preferences.SHOT_GUN_STATE_KEY, state);
				break;

			case 1:
				Preferences.putBoolean2(sceneManager.getApplicationContext(),
						Preferences.AK_47_STATE_KEY, state);
				break;

			case 2:
				Preferences.putBoolean2(sceneManager.getApplicationContext(),
						Preferences.MI6_STATE_KEY, state);
				break;

			case 3:
				Preferences.putBoolean2(sceneManager.getApplicationContext(),
						Preferences.MINI_STATE_KEY, state);
				break;

			case 4:
				Preferences.putBoolean2(sceneManager.getApplicationContext(),
						Preferences.ROCKET_STATE_KEY, state);
				break;

			}
		} else {

			switch (index) {
			case 0:
				Preferences.putBoolean2(sceneManager.getApplicationContext(),
						Preferences.GRANADE_STATE_KEY, state);
				break;

			case 1:
				Preferences.putBoolean2(sceneManager.getApplicationContext(),
						Preferences.ACID_BOMB_STATE_KEY, state);
				break;

			case 2:
				Preferences.putBoolean2(sceneManager.getApplicationContext(),
						Preferences.MEAT_STATE_KEY, state);
				break;

			case 3:
				Preferences.putBoolean2(sceneManager.getApplicationContext(),
						Preferences.MINES_STATE_KEY, state);
				break;

			}

		}

	}

	/**
	 * Maps a design y value on a 600-high layout to scene units. For example, with sceneHeight
	 * 1200, scaleHeight(162) = 324.
	 */
	public float scaleHeight(float value) {

		return (value * 100) / 600 * sceneHeight / 100;

	}

	/**
	 * Brings every button of the current category in line with the coin balance and unlock state,
	 * and disables and unregisters every button of the other category. For each slot, a locked row
	 * enables only the unlock button, and only when coins reach its tag cost. An unlocked row
	 * hides the unlock button and enables purchase and upgrade when affordable.
	 */
	public void refreshButtons() {
		if (currentCategory == 22) {

			// Item buttons are unregistered while weapons show, so touches on the hidden item rows
			// cannot reach them.
			for (int i = 0; i < this.itemPurchaseButtons.size(); i++) {

				((AnimatedSprite) itemPurchaseButtons.get(i))

				.setUserData(disabledTag);

				((AnimatedSprite) itemUnlockButtons.get(i))

				.setUserData(disabledTag);

				((AnimatedSprite) itemUpgradeButtons.get(i))

				.setUserData(disabledTag);

				unregisterTouchArea(((AnimatedSprite) itemPurchaseButtons
						.get(i)));

				unregisterTouchArea(((AnimatedSprite) itemUnlockButtons.get(i)));

				unregisterTouchArea(((AnimatedSprite) itemUpgradeButtons.get(i)));
			}
			for (int i = 0; i < this.weaponPurchaseButtons.size(); i++) {

				if (!isUnlocked(22, i)) {

					// For example, with 150 coins and an unlock cost of 200, the button gets
					// disabledTag, tile 2 and no touch area; with 250 coins it gets enabledTag,
					// tile 0 and a touch area.
					if (coins < ((AnimatedSprite) weaponUnlockButtons.get(i))

					.getTag()) {

						((AnimatedSprite) weaponUnlockButtons.get(i))

								.setUserData(disabledTag);

						((AnimatedSprite) weaponUnlockButtons.get(i))

								.setCurrentTileIndex(2);

						unregisterTouchArea(((AnimatedSprite) weaponUnlockButtons
								.get(i)));
					} else {
						((AnimatedSprite) weaponUnlockButtons.get(i))

								.setUserData(enabledTag);

						((AnimatedSprite) weaponUnlockButtons.get(i))

								.setCurrentTileIndex(0);

						registerTouchArea(((AnimatedSprite) weaponUnlockButtons
								.get(i)));
					}

					((AnimatedSprite) weaponPurchaseButtons.get(i))

							.setUserData(disabledTag);

					((AnimatedSprite) weaponPurchaseButtons.get(i))

							.setCurrentTileIndex(2);

					unregisterTouchArea(((AnimatedSprite) weaponPurchaseButtons
							.get(i)));

					((AnimatedSprite) weaponUpgradeButtons.get(i))

							.setUserData(disabledTag);

					((AnimatedSprite) weaponUpgradeButtons.get(i))

							.setCurrentTileIndex(2);

					unregisterTouchArea(((AnimatedSprite) weaponUpgradeButtons
							.get(i)));

				} else {

					((AnimatedSprite) weaponUnlockButtons.get(i))

							.setUserData(disabledTag);

					((AnimatedSprite) weaponUnlockButtons.get(i))

							.setVisible(false);

					unregisterTouchArea(((AnimatedSprite) weaponUnlockButtons
							.get(i)));

					if (coins < ((AnimatedSprite) weaponPurchaseButtons.get(i))

					.getTag()) {

						((AnimatedSprite) weaponPurchaseButtons.get(i))

								.setUserData(disabledTag);

						((AnimatedSprite) weaponPurchaseButtons.get(i))

								.setCurrentTileIndex(2);

						unregisterTouchArea(((AnimatedSprite) weaponPurchaseButtons
								.get(i)));
					} else {
						// Index 0 is skipped, so its purchase button keeps the disabled state set
						// in createItemEntry even when coins are enough.
						if (i != 0) {
							((AnimatedSprite) weaponPurchaseButtons.get(i))

									.setUserData(enabledTag);

							((AnimatedSprite) weaponPurchaseButtons.get(i))

									.setCurrentTileIndex(0);

							registerTouchArea(((AnimatedSprite) weaponPurchaseButtons
									.get(i)));

						}
					}

					if (coins < ((AnimatedSprite) weaponUpgradeButtons.get(i))

					.getTag()) {

						((AnimatedSprite) weaponUpgradeButtons.get(i))

								.setUserData(disabledTag);

						((AnimatedSprite) weaponUpgradeButtons.get(i))

								.setCurrentTileIndex(2);

						unregisterTouchArea(((AnimatedSprite) weaponUpgradeButtons
								.get(i)));

					} else {

						// A level bar on tile 6 keeps the upgrade button disabled however many
						// coins there are, so tile 6 acts as the top level.
						if (((AnimatedSprite) weaponLevelSprites.get(i))

						.getCurrentTileIndex() == 6) {

							((AnimatedSprite) weaponUpgradeButtons.get(i))

									.setUserData(disabledTag);

							((AnimatedSprite) weaponUpgradeButtons.get(i))

									.setCurrentTileIndex(2);

							unregisterTouchArea(((AnimatedSprite) weaponUpgradeButtons
									.get(i)));
						} else {

							((AnimatedSprite) weaponUpgradeButtons.get(i))

									.setUserData(enabledTag);

							((AnimatedSprite) weaponUpgradeButtons.get(i))

									.setCurrentTileIndex(0);

							registerTouchArea(((AnimatedSprite) weaponUpgradeButtons
									.get(i)));
						}
					}

				}

			}

		}
		// Mirrors the weapon branch with the roles swapped: weapon buttons are disabled and
		// unregistered, and item buttons follow the same unlock, purchase and upgrade rules, with
		// no index 0 exception.
		if (currentCategory == 11) {

			for (int i = 0; i < this.weaponPurchaseButtons.size(); i++) {

				((AnimatedSprite) weaponPurchaseButtons.get(i))

				.setUserData(disabledTag);

				((AnimatedSprite) weaponUnlockButtons.get(i))

				.setUserData(disabledTag);

				((AnimatedSprite) weaponUpgradeButtons.get(i))

				.setUserData(disabledTag);

				unregisterTouchArea(((AnimatedSprite) weaponPurchaseButtons
						.get(i)));

				unregisterTouchArea(((AnimatedSprite) weaponUnlockButtons
						.get(i)));

				unregisterTouchArea(((AnimatedSprite) weaponUpgradeButtons
						.get(i)));
			}

			for (int i = 0; i < this.itemPurchaseButtons.size(); i++) {

				if (!isUnlocked(11, i)) {

					if (coins < ((AnimatedSprite) itemUnlockButtons.get(i))

					.getTag()) {

						((AnimatedSprite) itemUnlockButtons.get(i))

								.setUserData(disabledTag);

						((AnimatedSprite) itemUnlockButtons.get(i))

								.setCurrentTileIndex(2);

						unregisterTouchArea(((AnimatedSprite) itemUnlockButtons
								.get(i)));
					} else {
						((AnimatedSprite) itemUnlockButtons.get(i))

								.setUserData(enabledTag);

						((AnimatedSprite) itemUnlockButtons.get(i))

								.setCurrentTileIndex(0);

						registerTouchArea(((AnimatedSprite) itemUnlockButtons
								.get(i)));
					}

					((AnimatedSprite) itemPurchaseButtons.get(i))

							.setUserData(disabledTag);

					((AnimatedSprite) itemPurchaseButtons.get(i))

							.setCurrentTileIndex(2);

					unregisterTouchArea(((AnimatedSprite) itemPurchaseButtons
							.get(i)));

					((AnimatedSprite) itemUpgradeButtons.get(i))

							.setUserData(disabledTag);

					((AnimatedSprite) itemUpgradeButtons.get(i))

							.setCurrentTileIndex(2);

					unregisterTouchArea(((AnimatedSprite) itemUpgradeButtons
							.get(i)));

				} else {

					((AnimatedSprite) itemUnlockButtons.get(i))

							.setUserData(disabledTag);

					((AnimatedSprite) itemUnlockButtons.get(i))

							.setVisible(false);
					
					unregisterTouchArea(((AnimatedSprite) itemUnlockButtons
							.get(i)));

					if (coins < ((AnimatedSprite) itemPurchaseButtons.get(i))

					.getTag()) {

						((AnimatedSprite) itemPurchaseButtons.get(i))

								.setUserData(disabledTag);

						((AnimatedSprite) itemPurchaseButtons.get(i))

								.setCurrentTileIndex(2);

						unregisterTouchArea(((AnimatedSprite) itemPurchaseButtons
								.get(i)));
					} else {

						((AnimatedSprite) itemPurchaseButtons.get(i))

								.setUserData(enabledTag);

						((AnimatedSprite) itemPurchaseButtons.get(i))

								.setCurrentTileIndex(0);

						registerTouchArea(((AnimatedSprite) itemPurchaseButtons
								.get(i)));
					}

					if (coins < ((AnimatedSprite) itemUpgradeButtons.get(i))

					.getTag()) {

						((AnimatedSprite) itemUpgradeButtons.get(i))

								.setUserData(disabledTag);

						((AnimatedSprite) itemUpgradeButtons.get(i))

								.setCurrentTileIndex(2);

						unregisterTouchArea(((AnimatedSprite) itemUpgradeButtons
								.get(i)));

					} else {

						if (((AnimatedSprite) itemLevelSprites.get(i))

						.getCurrentTileIndex() == 6) {

							((AnimatedSprite) itemUpgradeButtons.get(i))

									.setUserData(disabledTag);

							((AnimatedSprite) itemUpgradeButtons.get(i))

									.setCurrentTileIndex(2);

							unregisterTouchArea(((AnimatedSprite) itemUpgradeButtons
									.get(i)));
						} else {

							((AnimatedSprite) itemUpgradeButtons.get(i))

									.setUserData(enabledTag);

							((AnimatedSprite) itemUpgradeButtons.get(i))

									.setCurrentTileIndex(0);

							registerTouchArea(((AnimatedSprite) itemUpgradeButtons
									.get(i)));
						}
					}

				}

			}

		}

	}

	/**
	 * Reads a slot's upgrade level and, when checkForModification is true, raises it by one and
	 * saves it. It then shows the level on the level bar, subtracts upgradePrice from coins and
	 * persists the balance. refreshPrices calls it with 0 and false to load the level alone.
	 */
	public void upgradeLevel(int upgradePrice, int from, int index, boolean checkForModification) {

		int level = 0;
		if (from == 22) {
			switch (index) {
			case 0:
				if (checkForModification) {
					// Only the weapon at index 0 ties its count to its level. Each upgrade also
					// rewrites its count as 6 + level, so going from level 2 to 3 stores and shows
					// 9.
					level = Preferences.getInt2(
							sceneManager.getApplicationContext(),
							Preferences.SHOT_GUN_UPGRADE_KEY, 0) + 1;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.SHOT_GUN_UPGRADE_KEY, level);
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.SHOT_GUN_COUNT_KEY, 6 + 1 * level);
					updateLabel(6 + 1 * level, from, index);
				} else {

					level = Preferences
							.getInt2(sceneManager.getApplicationContext(),
									Preferences.SHOT_GUN_UPGRADE_KEY, 0);
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.SHOT_GUN_COUNT_KEY, 6 + 1 * level);
					updateLabel(6 + 1 * level, from, index);
				}
				break;

			case 1:
				if (checkForModification) {
					level = Preferences.getInt2(sceneManager.getApplicationContext(),
							Preferences.AK_47_UPGRADE_KEY, 0) + 1;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.AK_47_UPGRADE_KEY, level);

				} else
					level = Preferences.getInt2(sceneManager.getApplicationContext(),
							Preferences.AK_47_UPGRADE_KEY, 0);
				break;

			case 2:
				if (checkForModification) {
					level = Preferences.getInt2(sceneManager.getApplicationContext(),
							Preferences.MI6_UPGRADE_KEY, 0) + 1;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.MI6_UPGRADE_KEY, level);

				} else
					level = Preferences.getInt2(sceneManager.getApplicationContext(),
							Preferences.MI6_UPGRADE_KEY, 0);
				break;
			case 3:
				if (checkForModification) {
					level = Preferences.getInt2(sceneManager.getApplicationContext(),
							Preferences.MINI_UPGRADE_KEY, 0) + 1;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.MINI_UPGRADE_KEY, level);

				} else
					level = Preferences.getInt2(sceneManager.getApplicationContext(),
							Preferences.MINI_UPGRADE_KEY, 0);
				break;

			case 4:
				if (checkForModification) {
					level = Preferences
							.getInt2(sceneManager.getApplicationContext(),
									Preferences.ROCKET_LAUNCHER_UPGRADE_KEY,

									0) + 1;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.ROCKET_LAUNCHER_UPGRADE_KEY, level);

				} else
					level = Preferences
							.getInt2(sceneManager.getApplicationContext(),
									Preferences.ROCKET_LAUNCHER_UPGRADE_KEY,

									0);
				break;

			}

			// The level tile is set only when the unlock button is hidden, so a locked row keeps
			// the empty bar that createItemEntry gave it.
			if (!((AnimatedSprite) weaponUnlockButtons.get(index))

			.isVisible())
				((AnimatedSprite) weaponLevelSprites.get(index))
						.setCurrentTileIndex(level);

		} else if (from == 11) {
			switch (index) {
			case 0:
				if (checkForModification) {
					level = Preferences.getInt2(sceneManager.getApplicationContext(),
							Preferences.GRANADE_UPGRADE_KEY, 0) + 1;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.GRANADE_UPGRADE_KEY, level);

				} else
					level = Preferences.getInt2(sceneManager.getApplicationContext(),
							Preferences.GRANADE_UPGRADE_KEY, 0);
				break;

			case 1:
				if (checkForModification) {
					level = Preferences
							.getInt2(sceneManager.getApplicationContext(),
									Preferences.ACID_BOMB_UPGRADE_KEY, 0) + 1;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.ACID_BOMB_UPGRADE_KEY, level);

				} else
					level = Preferences
							.getInt2(sceneManager.getApplicationContext(),
									Preferences.ACID_BOMB_UPGRADE_KEY, 0);
				break;

			case 2:
				if (checkForModification) {
					level = Preferences.getInt2(sceneManager.getApplicationContext(),
							Preferences.MEAT_UPGRADE_KEY, 0) + 1;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.MEAT_UPGRADE_KEY, level);
				} else
					level = Preferences.getInt2(sceneManager.getApplicationContext(),
							Preferences.MEAT_UPGRADE_KEY, 0);
				break;
			case 3:
				if (checkForModification) {
					level = Preferences.getInt2(sceneManager.getApplicationContext(),
							Preferences.MINES_UPGRADE_KEY, 0) + 1;
					Preferences.putInt2(sceneManager.getApplicationContext(),
							Preferences.MINES_UPGRADE_KEY, level);

				} else
					level = Preferences.getInt2(sceneManager.getApplicationContext(),
							Preferences.MINES_UPGRADE_KEY, 0);
				break;

			}
			if (!((AnimatedSprite) itemUnlockButtons.get(index))

			.isVisible())
				((AnimatedSprite) itemLevelSprites.get(index))
						.setCurrentTileIndex(level);

		}
		// The label is refreshed here directly, since most cases do not call updateLabel.
		coins -= upgradePrice;
		Preferences.putInt2(sceneManager.getApplicationContext(),
				Preferences.COINS_EARNED_KEY, coins);
		coinsText.setText(coins+"");
	}

	/**
	 * Consumes down and move events and returns false for every other action.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

		boolean handled = false;

		// The masked action drops the pointer index bits, so additional fingers arrive as pointer
		// actions and match neither case below.
		int action = MotionEventCompat.getActionMasked(pSceneTouchEvent
				.getMotionEvent());

		float x = pSceneTouchEvent.getX();

		float y = pSceneTouchEvent.getY();

		// Runs on every event before the action switch. Each touchable sprite not under the touch
		// point gets its resting tile back: 2 if its user data is disabledTag, else 0.
		for (int i = 0; i < touchableSprites.size(); i++) {
			AnimatedSprite sprite = (AnimatedSprite) touchableSprites.get(i);
			if (!sprite.contains(x, y )) {
				if (sprite.getUserData().equals(disabledTag)) {
					sprite.setCurrentTileIndex(2);
				} else {
					sprite.setCurrentTileIndex(0);
				}

			}

		}
		switch (action) {

		// A press: raw screen coordinates are stored here, not scene coordinates,
		// because the camera moves during a drag and scene coordinates would shift under the
		// finger.
		case MotionEvent.ACTION_DOWN:
			touchStartX = pSceneTouchEvent.getMotionEvent().getX();

			touchStartY = pSceneTouchEvent.getMotionEvent().getY();

			handled = true;

			break;

		// A move: the start point is reset after each move, so every event scrolls by
		// the distance since the previous event, not since the touch went down.
		case MotionEvent.ACTION_MOVE:

			float touchCurrentX = pSceneTouchEvent.getMotionEvent().getX();

			float touchCurrentY = pSceneTouchEvent.getMotionEvent().getY();

			dragDeltaX = touchCurrentX - touchStartX;

			dragDeltaY = touchCurrentY - touchStartY;

			float cameraX = camera.getCenterX()

			- dragDeltaX * dragScale

			;

			// Subtracting the delta makes the content follow the finger. For example, a centre of
			// 500 with the finger moving 30 pixels down gives 470. The BoundCamera keeps the
			// centre within the bounds set by selectCategory.
			float cameraY = camera.getCenterY()

			- dragDeltaY

			;
			// Vertical drag scrolls the camera only when the touch is on screen below the first
			// tab's top (the tabs sit on the HUD, which does not scroll) and x lies within the slot
			// column from scaleWidth(130) to scaleWidth(899). The horizontal delta is computed but
			// never applied.
			if (y - camera.getYMin() > ((AnimatedSprite) tabs.get(0) )
					.getY()

					&& x > scaleWidth(130)

					&& x < scaleWidth(899)

			) {
				camera.setCenter(camera.getCenterX(), cameraY);

			}
			touchStartX = touchCurrentX;

			touchStartY = touchCurrentY;

			handled = true;

			break;

		}

		return handled;

	}
}
