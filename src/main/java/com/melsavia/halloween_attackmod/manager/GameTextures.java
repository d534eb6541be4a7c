/*
 * Loads the game's bitmaps into texture atlases and exposes the resulting regions as public fields
 * on one shared instance. Each load method follows the same steps. It creates a buildable atlas of
 * fixed size and registers image assets on it through the region factory. It then calls build,
 * which packs the registered images, and load, which hands the atlas to the texture manager. A
 * field stays null until the method that fills it has run, so callers must invoke the matching
 * loader before reading a group of regions. The loaders write separate fields; the outside state
 * they rely on is the factory's static asset base path, which this class never sets, so the caller
 * decides which folder a name such as background.png is read from.
 */
package com.melsavia.halloween_attackmod.manager;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

/**
 * Fields are public and mutable, so any code holding the instance reads regions directly and can
 * also overwrite them.
 */
public class GameTextures {

	/**
	 * Created eagerly when the class initializes, so getInstance returns a non-null object unless
	 * some code reassigns this non-final field.
	 */
	public static GameTextures instance = new GameTextures();
	/**
	 * Eleven loaders fill these twelve atlases. loadLevelDecor is the one that creates two.
	 * Running a loader again assigns a new atlas object here, and this class does nothing with the
	 * previous one.
	 */
	public BuildableBitmapTextureAtlas repeatingBackgroundAtlas,
			monsterAtlas, weaponItemAtlas, menuAtlas, storeAtlas, mainMenuAtlas,
			loadingAtlas, spareMonsterAtlas, effectsAtlas,playerAtlas,iconAtlas,splashAtlas;

	/**
	 * Filled by loadSpareMonsters from the same file names and grids as the main monster sheets,
	 * but packed into spareMonsterAtlas, so they are separate regions from those in monsterAtlas.
	 */
	public TiledTextureRegion spareMonsterFrankensteinSheet,spareMonsterJasonSheet
	,spareMonsterChuckySheet,spareMonsterBeeSheet,spareMonsterWerewolfSheet,spareMonsterButcherSheet
	,spareMonsterTreeSheet,spareMonsterScareCrowSheet,spareMonsterGhostSheet,spareMonsterPorcupineSheet
	,spareMonsterDraculaSheet,spareMonsterJokerSheet;
	/**
	 * Packed into playerAtlas by loadPlayerAssets. The Icon and Item variants declared below come
	 * from iconAtlas and weaponItemAtlas.
	 */
	public TextureRegion grenadeImage,acidBombImage,meatImage,mineBombImage,shotGunImage,ak47Image,mi6Image,miniGunImage,rocketLauncherImage;
	/**
	 * Each is split into equal frames, and the frame count is columns times rows as passed to the
	 * factory; characterSheet at 5 by 4 gives 20 frames.
	 */
	public TiledTextureRegion characterSheet,gunsSheet,scarSheet,explosionSheet,lifeSheet,rocketSheet,handSheet;
	/**
	 * Most of these come from playerAtlas. The exceptions are background1Image and
	 * background2Image, from loadingAtlas, and dialogueBackgroundImage, blankSheetIcon and
	 * coinContainerIcon, from iconAtlas.
	 */
	public TextureRegion fireBallImage,bulletImage,background1Image,background2Image,frontTreeImage,dialogueBackgroundImage,
	blankSheetIcon,coinContainerIcon,blankSheetImage,coinImageCopy,shotGunAmmoImage,ak47AmmoImage;

	/**
	 * Filled by loadIconsAndDialogue into iconAtlas.
	 */
	public TextureRegion grenadeIconImage,acidBombIconImage,meatIconImage,mineBombIconImage,shotGunIconImage,ak47IconImage,mi6IconImage,miniGunIconImage,rocketLauncherIconImage;
	/**
	 * Filled by loadWeaponItems into weaponItemAtlas, from the same file names that
	 * loadPlayerAssets uses for the plain weapon images.
	 */
	public TextureRegion grenadeItemImage,acidBombItemImage,meatItemImage,mineBombItemImage,shotGunItemImage,ak47ItemImage,mi6ItemImage,miniGunItemImage,rocketLauncherItemImage;
	/**
	 * backgroundImage sits in the repeating atlas; the other four are in effectsAtlas.
	 */
	public TextureRegion  backgroundImage,particleImage,lockImage,episode1Image,episode2Image;
	/**
	 * Filled by loadStoreTextures into storeAtlas.
	 */
	public TextureRegion coinContainerImage,coinImage,caveImage,patchImage,storeBackgroundImage;
	/**
	 * The first two come from mainMenuAtlas and the last two from menuAtlas.
	 */
	public TextureRegion mainLoadingImage,mainBackgroundImage,menuBackgroundImage,aboutDescriptionImage;
	public TextureRegion loadingBackgroundImage;
	/**
	 * These sheets come from several loaders. Most button sheets here use a 2 by 1 grid, which
	 * gives two frames side by side.
	 */
	public TiledTextureRegion splashSheet,mainButtonsSheet,tabsSheet,explosivesSheet,weaponsSheet,upgradeSheet
        ,soundButtonsSheet,musicButtonsSheet,moreAppsButtonSheet,shareButtonSheet,aboutButtonSheet,loadingSheet
        ,playButtonSheet,shopButtonSheet,numbersSheet,gravesSheet,bonesSheet,candleSheet,startHereSheet, nextButtonSheet,replayButtonSheet,mapButtonSheet,homeButtonSheet,upgradeButtonSheet
        ,homeIconButtonSheet,mapIconButtonSheet;
	/**
	 * The first sixteen come from loadMonsters; the four Spare sheets at the end come from
	 * loadSpareMonsters.
	 */
	public TiledTextureRegion skeletonSheet, zombieSheet,batSheet, witchSheet,frankensteinSheet
	,jasonSheet,chuckySheet,beeSheet,werewolfSheet, butcherSheet,treeSheet,scareCrowSheet
	,ghostSheet,porcupineSheet,draculaSheet,jokerSheet, skeletonSpareSheet, zombieSpareSheet,batSpareSheet, witchSpareSheet;

	/**
	 * Returns the eagerly created object; there is no lazy creation or locking.
	 */
	public static GameTextures getInstance() {
		return instance;
	}

	public void loadSplash(SimpleLayoutGameActivity activity, TextureManager textureManager){
		// 512 by 512 with bilinear filtering; splash.png, plus the builder's one-pixel border and
		// padding, must fit or build throws.
		splashAtlas = new BuildableBitmapTextureAtlas(textureManager, 512, 512, TextureOptions.BILINEAR);
		// A 1 by 1 grid makes a tiled region whose single frame covers the whole image, so code
		// that takes a tiled region can show it as one frame.
		splashSheet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(splashAtlas, activity, "splash.png", 1, 1);

		try {
			// The arguments are border spacing, spacing between sources and padding around each
			// source, all one pixel. The padding keeps bilinear sampling from blending a
			// neighbouring image into the edge of a region.
			splashAtlas.build(new BlackPawnTextureAtlasBuilder(1, 1, 1));
			// load runs only after build succeeds. If packing throws, the catch prints the trace
			// and the atlas is never handed to the texture manager, so its regions exist but have
			// no uploaded texture.
			splashAtlas.load();
			}
			catch (final TextureAtlasBuilderException e){
			e.printStackTrace();
			}
	}

	public void loadIconsAndDialogue(SimpleLayoutGameActivity activity,
			TextureManager textureManager) {

		// This 1024 square atlas holds nine weapon icons, three dialogue images and six two-frame
		// button sheets. If they stop fitting, build throws and the whole atlas stays unloaded.
		iconAtlas = new BuildableBitmapTextureAtlas(textureManager, 1024, 1024,
				TextureOptions.BILINEAR);

		grenadeIconImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconAtlas, activity,"granade_icon.png");
		acidBombIconImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconAtlas, activity,"acid_bomb_icon.png");
		meatIconImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconAtlas, activity,"meat_icon.png");
		mineBombIconImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconAtlas, activity,"minebomb_icon.png");
		shotGunIconImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconAtlas, activity,"shot_gun_icon.png");
		ak47IconImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconAtlas, activity,"ak47_icon.png");
		miniGunIconImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconAtlas, activity,"mini_gun_icon.png");
		rocketLauncherIconImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconAtlas, activity,"rocket_launcher_icon.png");
		mi6IconImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconAtlas, activity,"mi6_icon.png");

		dialogueBackgroundImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconAtlas, activity,"dialogue_bg.png");
		// blank_sheet.png is also packed into playerAtlas by loadPlayerAssets. Each call decodes
		// the file into the atlas it names, so blankSheetIcon and blankSheetImage are separate
		// regions.
		blankSheetIcon =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconAtlas, activity,"blank_sheet.png");
		coinContainerIcon =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(iconAtlas, activity,"coin_container.png");

		// A 2 by 1 grid halves the image width, giving frames 0 and 1 side by side; an image 200
		// pixels wide yields two frames 100 pixels wide.
		replayButtonSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(iconAtlas,
				activity, "replay.png", 2, 1);

		nextButtonSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				iconAtlas, activity, "next.png", 2, 1);

		mapIconButtonSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				iconAtlas, activity, "map.png", 2, 1);

		playButtonSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				iconAtlas, activity, "play.png", 2, 1);

		shopButtonSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				iconAtlas, activity, "shop.png", 2, 1);

		// home_button.png is loaded again into storeAtlas as homeButtonSheet with the same 2 by 1
		// grid; the two regions are separate.
		homeIconButtonSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				iconAtlas, activity, "home_button.png", 2, 1);

		try {
			iconAtlas.build(new BlackPawnTextureAtlasBuilder(1, 1, 1));
			iconAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	public void loadPlayerAssets(SimpleLayoutGameActivity activity,
			TextureManager textureManager) {
		// This 2048 square is the largest size used in this class. It carries the character, gun,
		// explosion and life sheets together with the ammo, weapon and decor images.
		playerAtlas = new BuildableBitmapTextureAtlas(textureManager, 2048, 2048,
				TextureOptions.BILINEAR);
		// Frames are indexed row by row: with 5 columns and 4 rows, index 7 is row 1, column 2,
		// and the last index is 19.
		characterSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playerAtlas,
				activity, "character.png", 5, 4);

		// 5 by 9 gives 45 frames, the most of any sheet in this class.
		gunsSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playerAtlas,
				activity, "guns.png", 5, 9);

		scarSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playerAtlas,
				activity, "scar.png", 4, 1);

		explosionSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playerAtlas,
				activity, "explosion.png", 5, 5);

		// 6 by 3 gives 18 frames; index 6 is the first frame of the second row.
		lifeSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playerAtlas,
				activity, "life.png", 6, 3);

		shotGunAmmoImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "shot_gun_ammo.png");

		ak47AmmoImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "ak_47_ammo.png");

		// loadWeaponItems uses the same file names for weaponItemAtlas. The two sets of regions
		// are separate, and the factory base path at call time decides which files are read.
		grenadeImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "granade.png");

		acidBombImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "acid_bomb.png");

		meatImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "meat.png");

		mineBombImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "minebomb.png");

		shotGunImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "shot_gun.png");

		ak47Image =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "ak47.png");

		miniGunImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "mini_gun.png");

		rocketLauncherImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "rocket_launcher.png");

		mi6Image =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "mi6.png");

		rocketSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playerAtlas,
				activity, "rocket.png", 4, 1);

		bulletImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "bullet.png");

		fireBallImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "fire_ball.png");

		handSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playerAtlas,
				activity, "hand.png", 4, 2);

		frontTreeImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "front_tree.png");

		blankSheetImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "blank_sheet.png");

		// coin.png is also packed into storeAtlas as coinImage; this region belongs to
		// playerAtlas.
		coinImageCopy =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(playerAtlas,
				activity, "coin.png");

		try {
			playerAtlas.build(new BlackPawnTextureAtlasBuilder(1, 1, 1));
			playerAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	public void loadLevelDecor(SimpleLayoutGameActivity activity,
			TextureManager textureManager) {
		effectsAtlas = new BuildableBitmapTextureAtlas(textureManager, 2048, 2048,
				TextureOptions.BILINEAR);
		// This atlas uses repeating wrap, nearest filtering and premultiplied alpha. In repeat
		// mode the whole 1024 by 512 texture wraps, so the background repeats without gaps only if
		// the image covers the atlas.
		repeatingBackgroundAtlas = new BuildableBitmapTextureAtlas(textureManager,
				1024, 512, TextureOptions.REPEATING_NEAREST_PREMULTIPLYALPHA);

		backgroundImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				repeatingBackgroundAtlas, activity, "background.png");

		particleImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(effectsAtlas,
				activity, "particle1.png");

		lockImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(effectsAtlas,
				activity, "lock.png");

		candleSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(effectsAtlas,
				activity, "candle1.png", 3, 1);

		gravesSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(effectsAtlas,
				activity, "graves.png", 2, 1);

		bonesSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(effectsAtlas,
				activity, "bones.png", 2, 1);

		// 15 by 2 gives 30 frames; index 16 is row 1, column 1.
		numbersSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(effectsAtlas,
				activity, "numbers.png", 15, 2);

		startHereSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(effectsAtlas,
				activity, "start_here.png", 2, 1);

		episode1Image =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(effectsAtlas,
				activity, "episode1.png");

		episode2Image =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(effectsAtlas,
				activity, "episode2.png");

		// effectsAtlas is built first. If it throws, the repeating atlas is neither built nor
		// loaded either, because both share this try block.
		try {
			effectsAtlas.build(new BlackPawnTextureAtlasBuilder(1, 1, 1));
			effectsAtlas.load();
			// Zero border, spacing and padding place background.png at the atlas origin with
			// nothing added around it, so wrapping repeats the image itself rather than builder
			// margins.
			repeatingBackgroundAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0,
					0));
			repeatingBackgroundAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Store screen images go into a 2048x1536 atlas; the sizes need not be equal as long as every
	 * image fits once packed.
	 */
	public void loadStoreTextures(SimpleLayoutGameActivity activity,
			TextureManager textureManager) {
		storeAtlas = new BuildableBitmapTextureAtlas(textureManager, 2048, 1536,
				TextureOptions.BILINEAR);
		// background.png is also requested by loadLevelDecor and loadMenuButtons. Each call yields
		// its own region, and the base path set before the call decides which file is read.
		storeBackgroundImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(storeAtlas,
				activity, "background.png");

		caveImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(storeAtlas,
				activity, "cave.png");

		patchImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(storeAtlas,
				activity, "patch.png");
		coinImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(storeAtlas,
				activity, "coin.png");

		coinContainerImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(storeAtlas,
				activity, "coin_container.png");

		// A 1 by 2 grid splits the image vertically: frame 0 is the top half and frame 1 the
		// bottom half.
		tabsSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(storeAtlas,
				activity, "tabs.png", 1, 2);

		explosivesSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(storeAtlas,
				activity, "explosives.png", 2, 1);

		weaponsSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(storeAtlas,
				activity, "weapons.png", 2, 1);

		// 7 by 1 gives seven frames in one row, indices 0 to 6.
		upgradeSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(storeAtlas,
				activity, "upgrade.png", 7, 1);

		homeButtonSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(storeAtlas,
				activity, "home_button.png", 2, 1);

		mapButtonSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(storeAtlas,
				activity, "map_button.png", 2, 1);

		// 4 by 1 gives four frames in one row.
		upgradeButtonSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(storeAtlas,
				activity, "upgrade_button.png", 4, 1);
		try {
			storeAtlas.build(new BlackPawnTextureAtlasBuilder(1, 1, 1));
			storeAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	public void loadMainMenu(SimpleLayoutGameActivity activity,
			TextureManager textureManager) {

		// 1536 by 1024 has to hold two full images and the button sheet after one-pixel padding,
		// or build throws.
		mainMenuAtlas = new BuildableBitmapTextureAtlas(textureManager, 1536, 1024,
				TextureOptions.BILINEAR);
		mainLoadingImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainMenuAtlas,
				activity, "main_loading.png");

		mainBackgroundImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainMenuAtlas,
				activity, "main_bg.png");
		// 2 columns by 3 rows gives six frames; index 3 is row 1, column 1.
		mainButtonsSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mainMenuAtlas,
				activity, "main_buttons.png", 2, 3);

		try {
			mainMenuAtlas.build(new BlackPawnTextureAtlasBuilder(1, 1, 1));
			mainMenuAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	public void loadMenuButtons(SimpleLayoutGameActivity activity,
			TextureManager textureManager) {
		// 2048 by 1024 holds the menu background, five two-frame button sheets and the about
		// image.
		menuAtlas = new BuildableBitmapTextureAtlas(textureManager, 2048, 1024,
				TextureOptions.BILINEAR);
		menuBackgroundImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuAtlas,
				activity, "background.png");

		soundButtonsSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuAtlas,
				activity, "sound_buttons.png", 2, 1);

		musicButtonsSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuAtlas,
				activity, "music_buttons.png", 2, 1);

		moreAppsButtonSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuAtlas,
				activity, "more_apps.png", 2, 1);

		shareButtonSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuAtlas,
				activity, "share.png", 2, 1);

		aboutButtonSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuAtlas,
				activity, "about.png", 2, 1);

		aboutDescriptionImage =  BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuAtlas, activity, "about_des.png");

		try {
			menuAtlas.build(new BlackPawnTextureAtlasBuilder(1, 1, 1));
			menuAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}

	}

	public void loadWeaponItems(SimpleLayoutGameActivity activity,
			TextureManager textureManager) {

		// 512 by 256 is the smallest atlas in this class. All nine weapon item images plus padding
		// must fit, or none of them are loaded.
		weaponItemAtlas = new BuildableBitmapTextureAtlas(textureManager, 512, 256,
				TextureOptions.BILINEAR);

		grenadeItemImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(weaponItemAtlas,
				activity, "granade.png");

		acidBombItemImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(weaponItemAtlas,
				activity, "acid_bomb.png");

		meatItemImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(weaponItemAtlas,
				activity, "meat.png");

		mineBombItemImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(weaponItemAtlas,
				activity, "minebomb.png");

		shotGunItemImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(weaponItemAtlas,
				activity, "shot_gun.png");

		ak47ItemImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(weaponItemAtlas,
				activity, "ak47.png");

		miniGunItemImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(weaponItemAtlas,
				activity, "mini_gun.png");

		rocketLauncherItemImage =  BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(weaponItemAtlas, activity, "rocket_launcher.png");

		mi6ItemImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(weaponItemAtlas,
				activity, "mi6.png");

		try {
			weaponItemAtlas.build(new BlackPawnTextureAtlasBuilder(1, 1, 1));
			weaponItemAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	public void loadMonsters(SimpleLayoutGameActivity activity,
			TextureManager textureManager) {

		// All sixteen monster sheets share one 2048 square atlas. If build throws, for example
		// because a sheet no longer fits, every monster region here is left without a loaded
		// texture.
		monsterAtlas = new BuildableBitmapTextureAtlas(textureManager, 2048, 2048,
				TextureOptions.BILINEAR);

		witchSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "witch.png", 3, 1);

		batSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "bat.png", 3, 1);

		frankensteinSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "frankenstein.png", 5, 2);

		// 8 by 2 gives 16 frames; index 8 starts the second row.
		skeletonSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "skeleton.png", 8, 2);

		zombieSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "zombie.png", 5, 2);

		jasonSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "jason.png", 5, 2);

		chuckySheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "chucky.png", 4, 2);

		beeSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "bee.png", 2, 1);

		werewolfSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "werewolf.png", 5, 2);

		butcherSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "butcher.png", 6, 1);

		treeSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "tree.png", 2, 1);

		scareCrowSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "scare_crow.png", 2, 1);

		ghostSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "ghost.png", 4, 2);

		// The string must match the asset file name exactly; loadSpareMonsters uses the same
		// string, as it does for jocker.png.
		porcupineSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "procupine.png", 3, 2);

		// 5 by 3 gives 15 frames, with indices 10 to 14 on the last row.
		draculaSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "dracula.png", 5, 3);

		jokerSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(monsterAtlas,
				activity, "jocker.png", 5, 2);

		try {
			monsterAtlas.build(new BlackPawnTextureAtlasBuilder(1, 1, 1));
			monsterAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	public void loadSpareMonsters(SimpleLayoutGameActivity activity,
			TextureManager textureManager) {
		// A second 2048 atlas with the same sixteen sheets as loadMonsters; when both loaders run,
		// two packed copies are handed to the texture manager.
		spareMonsterAtlas = new BuildableBitmapTextureAtlas(textureManager, 2048,
				2048, TextureOptions.BILINEAR);

		// Each grid matches its counterpart in loadMonsters, so the frame counts agree between
		// each pair, such as witchSheet and witchSpareSheet.
		witchSpareSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "witch.png", 3, 1);

		batSpareSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "bat.png", 3, 1);

		spareMonsterFrankensteinSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "frankenstein.png", 5, 2);

		skeletonSpareSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "skeleton.png", 8, 2);

		zombieSpareSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "zombie.png", 5, 2);

		spareMonsterJasonSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "jason.png", 5, 2);

		spareMonsterChuckySheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "chucky.png", 4, 2);

		spareMonsterBeeSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "bee.png", 2, 1);

		spareMonsterWerewolfSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "werewolf.png", 5, 2);

		spareMonsterButcherSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "butcher.png", 6, 1);

		spareMonsterTreeSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "tree.png", 2, 1);

		spareMonsterScareCrowSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "scare_crow.png", 2, 1);

		spareMonsterGhostSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "ghost.png", 4, 2);

		spareMonsterPorcupineSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "procupine.png", 3, 2);

		spareMonsterDraculaSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "dracula.png", 5, 3);

		spareMonsterJokerSheet =  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(spareMonsterAtlas,
				activity, "jocker.png", 5, 2);

		try {
			spareMonsterAtlas.build(new BlackPawnTextureAtlasBuilder(1, 1, 1));
			spareMonsterAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	public void loadLoadingScreen(SimpleLayoutGameActivity activity,
			TextureManager textureManager) {
		// 1536 square for the two backgrounds, the loading sheet and the loading background.
		loadingAtlas = new BuildableBitmapTextureAtlas(textureManager, 1536, 1536,
				TextureOptions.BILINEAR);

		background1Image =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadingAtlas,
				activity, "background1.png");

		background2Image =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadingAtlas,
				activity, "background2.png");

		// 3 by 1 gives three frames in one row, indices 0 to 2.
		loadingSheet=  BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(loadingAtlas,
				activity, "loading.png", 3, 1);

		loadingBackgroundImage =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadingAtlas,
				activity, "loading_bg.png");

		try {
			loadingAtlas.build(new BlackPawnTextureAtlasBuilder(1, 1, 1));
			loadingAtlas.load();
		} catch (final TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}
}
