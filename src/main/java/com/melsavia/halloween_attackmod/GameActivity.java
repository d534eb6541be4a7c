/*
 * Runs one level of a side-view shooter on AndEngine, with a banner and an interstitial ad around
 * the game view. onCreateEngineOptions reads the level and episode numbers from the intent and
 * sizes the camera to the display. onCreateScene shows a loading screen, and loadResources must
 * then run before createHud, because createHud needs the font, textures and Level that
 * loadResources sets up. createHud builds the HUD labels, the pools keyed by slot or enemy type,
 * the player and the timers, and resetLevel later restores the same state for a replay. Touches
 * aim, fire, drag explosives out of their labels and switch weapons, with round counts kept in the
 * labels' tags and written to Preferences by saveProgress on pause.
 */
package com.melsavia.halloween_attackmod;

import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ads.manager.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.melsavia.halloween_attackmod.enemy.Enemy;
import com.melsavia.halloween_attackmod.enemy.Player;
import com.melsavia.halloween_attackmod.entity.LabeledSprite;
import com.melsavia.halloween_attackmod.entity.ProgressSpriteGroup;
import com.melsavia.halloween_attackmod.entity.ResultScreenFactory;
import com.melsavia.halloween_attackmod.level.Episode;
import com.melsavia.halloween_attackmod.level.Level;
import com.melsavia.halloween_attackmod.level.EnemyInfo;
import com.melsavia.halloween_attackmod.level.Wave;
import com.melsavia.halloween_attackmod.manager.Direction;
import com.melsavia.halloween_attackmod.manager.GameState;
import com.melsavia.halloween_attackmod.manager.GameTextures;
import com.melsavia.halloween_attackmod.manager.MusicManager;
import com.melsavia.halloween_attackmod.manager.Preferences;
import com.melsavia.halloween_attackmod.pool.BulletPool;
import com.melsavia.halloween_attackmod.pool.ExplosivePool;
import com.melsavia.halloween_attackmod.pool.WeaponPool;
import com.melsavia.halloween_attackmod.pool.EnemyPool;
import com.melsavia.halloween_attackmod.sprites.ExplosiveSprite;
import com.melsavia.halloween_attackmod.sprites.Bullet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

/**
 * The activity is also the scene's touch listener, and the static instance lets other classes
 * reach it once onCreateEngineOptions has run.
 */
public class GameActivity extends SimpleLayoutGameActivity implements IOnSceneTouchListener{

	/* HUD, fonts and banner */
	Scene hudScene;
	HUD hud;
	/**
	 * Created in loadResources at a height scaled from 30 design units, and shared by every HUD
	 * text and label.
	 */
	Font font;
	StrokeFont strokeFont;
	AdView adView;

	/* Singleton */
	public static GameActivity instance = null;
	
	/* Camera info */
	private Camera camera;
	
	/* Screen dimensions */
	public static int screenWidth = 800, screenHeight = 480;
	
	/* Episode data */
	public Episode episode;
	
	/* Interstitial ad */
	InterstitialAd interstitialAd;
	
	/* Pools */
	public SparseArray <EnemyPool> enemyPools = new SparseArray<EnemyPool>();
	/**
	 * Keyed by explosive slot 0 to 3, the same keys as explosiveLabels, so a label's index finds
	 * its pool.
	 */
	public SparseArray <ExplosivePool> explosivePools = new SparseArray<ExplosivePool>();
	/**
	 * Keyed by weapon slot 0 to 4, the same keys as weaponLabels and the player's stage.
	 */
	public SparseArray <WeaponPool> weaponPools = new SparseArray<WeaponPool>();
	
	/* Spawn items */
	public Player player;
	/**
	 * Built in createHud after the player, because it takes the player's caliber.
	 */
	public BulletPool bulletPool;
	
	/* Collections */
	public ArrayList <Bullet> bullets = new ArrayList<Bullet>();
	/**
	 * Each of these came from the pool of the enemy that fired it, and resetLevel returns it there
	 * through getShooter().
	 */
	public ArrayList <Bullet> enemyBullets = new ArrayList<Bullet>();
	public ArrayList <Enemy> enemies = new ArrayList<Enemy>();
	public ArrayList <Enemy> removable = new ArrayList<Enemy>();
	/**
	 * spawnProjectile adds each rocket it creates.
	 */
	public ArrayList <AnimatedSprite> rockets = new ArrayList<AnimatedSprite>();
	
	/* Scene */
	public Scene scene;
	
	/* State enum */
	public GameState state = GameState.NONE;
	
	/* Result screen */
	public ResultScreenFactory resultScreenFactory;
	
	/* Current level and their parts */
	public Level level = null;
	/**
	 * Wave and spawn entry at waveIndex and spawnIndex; startLevel sets both from the level.
	 */
	public Wave currentWave = null;
	public EnemyInfo currentSpawn = null;
	
	/* Timers */
	TimerHandler spawnTimer = null;
	TimerHandler waveTimer = null;
	/**
	 * Auto-resetting one-second timer from createHud; resetLevel registers it again after clearing
	 * all scene handlers.
	 */
	TimerHandler countdownTimer = null;
	
	/* Indexes */
	public int spawnIndex = 0;
	/**
	 * updateRemainingText shows the waves left as the level's wave count minus this index.
	 */
	public int waveIndex = 0;
	int spawnCounter = 0;
	int pendingFlag = 0;
	public int episodeIndex = 0;
	public int levelIndex = 0;
	/**
	 * Rounds in the loaded magazine; on a weapon switch or saveProgress they are added back to the
	 * weapon label's tag.
	 */
	public int ammo;
	
	/* Scores */
	public Text levelLabel = null;
	/**
	 * Shown by updateScore and reset to 0 by resetLevel.
	 */
	public int coinsCollected = 0;
	Text scoreText = null;
	Text remainingText = null;
	
	/* This progress bar is located on the right corner and shows the rounds of the current weapon */
	ProgressSpriteGroup ammoBar = null;
	
	/* These labels show explosives and weapons */
	SparseArray <LabeledSprite> explosiveLabels = new SparseArray <LabeledSprite>();
	/**
	 * Each label's tag holds the count of its weapon or explosive; touch handling and saveProgress
	 * read and change it.
	 */
	SparseArray <LabeledSprite> weaponLabels = new SparseArray <LabeledSprite>();
	
	Random random = new Random();
	
	/* Waves picked at random */
	int[] selectedWaves = new int[4];
	/**
	 * Holds the wave indexes 0 to waveCount-2, reshuffled for each draw.
	 */
	List shuffledIndexes;
	
	/* Level intro */
	public Text levelNameText;
	
	/* Flags */
	public boolean showUnlock = false;
	public boolean unlockPending = false;
	/**
	 * Cleared by resetLevel so it can trigger again on the next run of the level.
	 */
	public boolean lowHealthTriggered = false;
	
	/* Wave */
	public int randomOffset = 0;
	boolean spawningDone = false;
	
	/* Level */
	public int explosiveIndex = 0;
	
	/* Buttons */
	AnimatedSprite itemSprite = null;
	/**
	 * Explosive slot of the item offered by spawnItemSprite, used later as a key into
	 * explosivePools and explosiveLabels.
	 */
	int itemSlot = 0;
	/**
	 * Weapon slot taken from the level by spawnWeaponSprite, used later as a key into weaponPools
	 * and weaponLabels.
	 */
	int weaponSlot = 0;
	AnimatedSprite weaponSprite = null;
	AnimatedSprite bonusSprite;
	/**
	 * Filled with 150 ms for each of the 17 bonus frames the first time startBonus runs, then
	 * reused.
	 */
	long[] frameDurations = new long[17];
	
	/* Items manipulation */
	ExplosiveSprite itemUnit = null;
	ExplosiveSprite draggedUnit = null;
	ExplosiveSprite freezeUnit = null;
	/**
	 * True from the press that takes an explosive until its release; ACTION_MOVE only moves the
	 * unit while this is set.
	 */
	boolean dragging = false;
	/**
	 * Set false while an explosive is dragged so the press does not also change the aim and the
	 * player's animation.
	 */
	boolean touchEnabled = true;
	/**
	 * The aim bands' limits on touch y; onCreateEngineOptions sets them to the shares of the real
	 * screen's height that they have on the default 800x480 screen.
	 */
	float upperThreshold;
	float lowerThreshold;
	Direction verticalDirection = Direction.STRAIGHT;
	Direction aimDirection = Direction.STRAIGHT;
	/**
	 * Set to FREEZED when the slot 2 item is dropped, and back to ATTACKING by resetLevel.
	 */
	FreezeState freezeState;
	
	/* Loading sprites */
	Sprite loadingBackground = null;
	AnimatedSprite loadingIndicator = null;
	
	/* Handler */
	final Handler handler = new Handler();
	
	/* Delays */
	int delayMillis = 3000;
	
	/**
	 * Posted from onResumeGame and removed in onPauseGame, so it only runs while the game is
	 * resumed.
	 */
	private Runnable pauseRunnable = new PeriodicUpdateTask(this);
	
	/**
	 * Called from onSetContentView, after adView exists, since the interstitial manager takes the
	 * banner; loading starts at once with the id from resources.
	 */
	private void initAds() {
		interstitialAd = new InterstitialAd(this, adView);
        String interstitialId = getResources().getString(R.string.interstitial_admob_id);
        interstitialAd.setListener(new InterstitialAdapter(this));
        interstitialAd.loadInterstitial(interstitialId, false);
	}
	
	/**
	 * Maps codes 0 to 3 to short texts; any other code gives an empty string.
	 */
	String getErrorMessage(int errorCode) {
        String errorMessage = "";
        switch (errorCode) {
                case 0:
                        errorMessage = "Internal error";
                        break;
                case 1:
                        errorMessage = "Invalid request";
                        break;
                case 2:
                        errorMessage = "Network Error";
                        break;
                case 3:
                        errorMessage = "No fill";
                        break;
                default:
                        break;

        }

        return errorMessage;

	}
	
	/**
	 * Null until onCreateEngineOptions sets the instance.
	 */
	public static GameActivity getInstance() {
		return instance;
	}
	
	/**
	 * Each call registers a new GameUpdateHandler, so resetLevel clears the scene's handlers
	 * before calling it again.
	 */
	private void registerUpdateHandler() {
		this.scene.registerUpdateHandler(new GameUpdateHandler(this));
	}
	
	/**
	 * True only when the system reports an active network that is connected; with no active
	 * network the info is null and the result is false.
	 */
	final boolean isNetworkAvailable() {     
        ConnectivityManager manager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);             
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();                    
        //Is there Internet Connection
        if (networkInfo != null && networkInfo.isConnected()) {                 
	        return true;	
        }  
        
        return false;
	}
	
	/* Loads ad to the Banner */
	final void loadAd()
	{                         
	        // Only sets delayMillis for the next attempt; a request goes out only when the banner
	        // exists and the network is up.
	        if (this.adView != null && this.isNetworkAvailable())                                       
	        {                                                               
	                //Begin preparing to load the ad          
	                //Begin Ad Request from Google              
	                AdRequest adRequest = new AdRequest.Builder().build();
	                
	                //Loads the ad
	                this.adView.loadAd(adRequest);               
	                                                        
	                //Next ad refresh in 30 seconds
	                delayMillis = 30000;                    
	        }                                               
	        else                                            
	        {                                               
	                //No ad loaded now, retry after a short delay
	                delayMillis = 1000;                             
	        }
	}                                                               
	
	/**
	 * Maps an x size on a 1024-wide design to the screen width; on an 800-wide screen 512 becomes
	 * 512 * 100 / 1024 * 800 / 100 = 400.
	 */
	public float scaleWidth(float width) {
		return (width * 100f/1024f * screenWidth) / 100f;
	}
	
	/**
	 * Maps a y size on a 600-tall design to the screen height; on a 480-tall screen 300 becomes
	 * 240.
	 */
	public float scaleHeight(float height) {
		return (height * 100f/600f * screenHeight) / 100f;
	}
	
	/**
	 * Slots 0 to 3 read the explosive keys and slots 0 to 4 the weapon keys; only the shotgun
	 * defaults to visible. The labels must already exist, so createHud calls this after
	 * createExplosiveLabels and createWeaponLabels.
	 */
	public void refreshLabelVisibility() {
		boolean visible = false;
		for (int i = 0; i <= 3; i++) {
			switch (i) {
			case 0:
				visible = Preferences.getBoolean2(getApplicationContext(), Preferences.GRANADE_STATE_KEY, false);
				break;
			case 1:
				visible = Preferences.getBoolean2(getApplicationContext(), Preferences.ACID_BOMB_STATE_KEY, false);
				break;
			case 2:
				visible = Preferences.getBoolean2(getApplicationContext(), Preferences.MEAT_STATE_KEY, false);
				break;
			case 3:
				visible = Preferences.getBoolean2(getApplicationContext(), Preferences.MINES_STATE_KEY, false);
				break;
			default:
				break;
			}
			
			if (this.explosiveLabels != null)
				explosiveLabels.get(i).setVisible(visible);
		}
    	
    	for (int j = 0; j <= 4; j++) {
    		switch (j) {
			case 0:
				visible = Preferences.getBoolean2(getApplicationContext(), Preferences.SHOT_GUN_STATE_KEY, true);
				break;
			case 1:
				visible = Preferences.getBoolean2(getApplicationContext(), Preferences.AK_47_STATE_KEY, false);
				break;
			case 2:
				visible = Preferences.getBoolean2(getApplicationContext(), Preferences.MI6_STATE_KEY, false);
				break;
			case 3:
				visible = Preferences.getBoolean2(getApplicationContext(), Preferences.MINI_STATE_KEY, false);
				break;
			case 4:
				visible = Preferences.getBoolean2(getApplicationContext(), Preferences.ROCKET_STATE_KEY, false);
				break;
			default:
				break;
			}
			
			if (this.weaponLabels != null)
				weaponLabels.get(j).setVisible(visible);
    	}
	}
	
	/**
	 * Plays frames 0 to 22 at 100 ms each, 2.3 seconds, without looping; AnimationEndListener
	 * receives the end of the animation.
	 */
	public void playExplosion(float pX, float pY) {
		AnimatedSprite explosion = new AnimatedSprite(pX, pY, scaleWidth(150f), scaleHeight(150f), GameTextures.getInstance().explosionSheet, this.getVertexBufferObjectManager());
		
		this.scene.attachChild(explosion);
		explosion.animate(new long[] {100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 
									  100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 
									  100, 100, 100}, 0, 22, false, new AnimationEndListener(this));
		
	}
	
	/**
	 * The direction picks the start height from the player's top, middle or bottom point and a
	 * tilt in degrees. UP starts at topY tilted -15, STRAIGHT_UP at topY tilted -30, DOWN at midY
	 * tilted 15, STRAIGHT_DOWN at midY tilted 30, and STRAIGHT at bottomY with no tilt. The bullet
	 * starts at the player's right edge, is kept in bullets and moves to (x, y).
	 */
	public void fireBullet(float x, float y, Direction direction) {		
		
		/* Calculate initial y position, rotation and the destination y coordinate */
		float yModifier = 0f;
		float predefinedY = 0f;
		
		switch (direction) {
		case UP:
			predefinedY = player.topY;
			yModifier = -15f;
			break;
		case STRAIGHT:
			predefinedY = player.bottomY;
			break;
		case DOWN:
			predefinedY = player.midY;
			yModifier = 15f;
			break;
		case STRAIGHT_UP:
			predefinedY = player.topY;
			yModifier = -30f;
			break;
		case STRAIGHT_DOWN:
			predefinedY = player.midY;
			yModifier = 30f;
			break;
		default:
			break;
		}
		
		Bullet bullet = bulletPool.obtainItem(player.getX() + player.getWidth(), predefinedY);
		bullet.setRotation(yModifier);
		Log.e("bullet direction", "" + direction);
		bullets.add(bullet);
		bullet.moveTo(x, y);
		
		
	}
	
	/**
	 * The task runs through runOnUiThread because the banner is an Android view and is changed on
	 * the UI thread; onCreateScene passes 4 and createHud 0.
	 */
	public void setBannerVisibility(final int pVisibilty) {
		runOnUiThread(new BannerVisibilityTask(this, pVisibilty));
	}
	
	boolean isLandscape() {
		return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}
	
	public void playWinSound() {
		MusicManager.getInstance().playSound(MusicManager.getInstance().giftMusic, false);
	}
	
	/**
	 * Kind 22 writes one of the five weapon keys for index 0 to 4, and any other kind one of the
	 * four explosive keys for index 0 to 3; an index outside those ranges writes nothing.
	 */
	public void savePreference(int kind, int weaponIndex, boolean state) {
		switch(kind) {
		case 22:
			switch (weaponIndex) {
			case 0:
				Preferences.putBoolean2(getApplicationContext(), Preferences.SHOT_GUN_STATE_KEY, state);
				break;
			case 1:
				Preferences.putBoolean2(getApplicationContext(), Preferences.AK_47_STATE_KEY, state);
				break;
			case 2:
				Preferences.putBoolean2(getApplicationContext(), Preferences.MI6_STATE_KEY, state);
				break;
			case 3:
				Preferences.putBoolean2(getApplicationContext(), Preferences.MINI_STATE_KEY, state);
				break;
			case 4:
				Preferences.putBoolean2(getApplicationContext(), Preferences.ROCKET_STATE_KEY, state);
				break;
			default:
				break;
			}
			break;
		default:
			switch (weaponIndex) {
			case 0:
				Preferences.putBoolean2(getApplicationContext(), Preferences.GRANADE_STATE_KEY, state);
				break;
			case 1:
				Preferences.putBoolean2(getApplicationContext(), Preferences.ACID_BOMB_STATE_KEY, state);
				break;
			case 2:
				Preferences.putBoolean2(getApplicationContext(), Preferences.MEAT_STATE_KEY, state);
				break;
			case 3:
				Preferences.putBoolean2(getApplicationContext(), Preferences.MINES_STATE_KEY, state);
				break;
			default:
				break;
			}
			break;
		}

	}
	
	/**
	 * One pass for each entry of the application's item list, with slots 0 to 3 set up here. Each
	 * slot gets a pool of draggable items at its own size and a HUD label at design x 400, 500,
	 * 600 or 700 along the top. The label's tag starts from the stored count, 0 if none. It needs
	 * scene, hud and font, so createHud calls it after building them.
	 */
	public void createExplosiveLabels() {
		
			GlobalClass globalClass = (GlobalClass) getApplication();
			
			for (int i = 0; i < globalClass.itemList.size(); i++) {
				
				float width = scaleWidth(58f);
				float height = scaleHeight(71f);
				TextureRegion iconCursor = null;
				TextureRegion iconRegion = null;
				float x = 0f;
				int count = 0;
				
				switch (i) {
					case 0:
						width = scaleWidth(58f);
						height = scaleHeight(68f);
						x = scaleWidth(400f);
						iconCursor = GameTextures.getInstance().grenadeImage;
						iconRegion = GameTextures.getInstance().grenadeIconImage;
						count = Preferences.getInt2(getApplicationContext(), Preferences.GRANADE_COUNT_KEY, 0);
						break;
					case 1:
						width = scaleWidth(58f);
						height = scaleHeight(71f);
						x = scaleWidth(500f);
						iconCursor = GameTextures.getInstance().acidBombImage;
						iconRegion = GameTextures.getInstance().acidBombIconImage;
						count = Preferences.getInt2(getApplicationContext(), Preferences.ACID_BOMB_COUNT_KEY, 0);
						break;
					case 2:
						width = scaleWidth(62f);
						height = scaleHeight(61f);
						x = scaleWidth(600f);
						iconCursor = GameTextures.getInstance().meatImage;
						iconRegion = GameTextures.getInstance().meatIconImage;
						count = Preferences.getInt2(getApplicationContext(), Preferences.MEAT_COUNT_KEY, 0);
						break;
					case 3:
						width = scaleWidth(58f);
						height = scaleHeight(59f);
						x = scaleWidth(700f);
						iconCursor = GameTextures.getInstance().mineBombImage;
						iconRegion = GameTextures.getInstance().mineBombIconImage;
						count = Preferences.getInt2(getApplicationContext(), Preferences.MINES_COUNT_KEY, 0);
						break;
					default:
						break;
				}
				
				ExplosivePool pool = new ExplosivePool(width, height, iconCursor, getVertexBufferObjectManager(), scene, this, i);
				explosivePools.put(i, pool);
				
				LabeledSprite labelSprite = new LabeledSprite(x, scaleHeight(10f), scaleWidth(58f), scaleHeight(71f), iconRegion, getVertexBufferObjectManager(), hud, font);
				labelSprite.setValue(count);
				explosiveLabels.put(i, labelSprite);
					
			}
	}
	
	/**
	 * The rocket starts at the player's horizontal centre, a quarter of the way down, and moves to
	 * the right screen edge in one second. Its frames loop every 100 ms, and ModifierListener
	 * receives the end of the move.
	 */
	public void spawnProjectile(float pX, float pY, Direction direction) {
		
		float enemyMidY = player.getY() + (player.getHeight() / 4f);
		AnimatedSprite projectile = new AnimatedSprite(player.getX() + (player.getWidth() / 2f), enemyMidY, GameTextures.getInstance().rocketSheet, getVertexBufferObjectManager());
		projectile.registerEntityModifier(new MoveXModifier(1f, player.getX() + (player.getWidth() / 2f), screenWidth, new ModifierListener(this)));
		projectile.animate(100L, true);
		scene.attachChild(projectile);
		
		this.rockets.add(projectile);
		
	}
	
	/**
	 * One pass for each entry of the application's weapon list, with slots 0 to 4 set up in a
	 * column at design x 5 and y 100, 180, 260, 340 and 420. Each label has the same size as its
	 * weapon's pool item. Stored counts default to 6 for the shotgun and 0 for the rest.
	 */
	public void createWeaponLabels() {
		
		
		GlobalClass globalClass = (GlobalClass) getApplication();
		
		for (int j = 0; j < globalClass.weaponList.size(); j++) {
			
			float width = scaleWidth(124f);
			float height = scaleHeight(65f);
			TextureRegion iconCursor = null;
			TextureRegion iconRegion = null;
			float y = 0f;
			float x = scaleWidth(5f);
			int count = 0;
			
			switch(j) {
			case 0:
				width = scaleWidth(121f);
				height = scaleHeight(75f);
				y = scaleHeight(100f);
				iconCursor = GameTextures.getInstance().shotGunImage;
				iconRegion = GameTextures.getInstance().shotGunIconImage;
				count = Preferences.getInt2(getApplicationContext(), Preferences.SHOT_GUN_COUNT_KEY, 6);
				break;
			case 1:
				width = scaleWidth(124f);
				height = scaleHeight(65f);
				y = scaleHeight(180f);
				iconCursor = GameTextures.getInstance().ak47Image;
				iconRegion = GameTextures.getInstance().ak47IconImage;
				count = Preferences.getInt2(getApplicationContext(), Preferences.AK_47_COUNT_KEY, 0);
				break;
			case 2:
				width = scaleWidth(121f);
				height = scaleHeight(66f);
				y = scaleHeight(260f);
				iconCursor = GameTextures.getInstance().mi6Image;
				iconRegion = GameTextures.getInstance().mi6IconImage;
				count = Preferences.getInt2(getApplicationContext(), Preferences.MI6_COUNT_KEY, 0);
				break;
			case 3:
				width = scaleWidth(125f);
				height = scaleHeight(69f);
				y = scaleHeight(340f);
				iconCursor = GameTextures.getInstance().miniGunImage;
				iconRegion = GameTextures.getInstance().miniGunIconImage;
				count = Preferences.getInt2(getApplicationContext(), Preferences.MINI_GUN_COUNT_KEY, 0);
				break;
			case 4:
				width = scaleWidth(112f);
				height = scaleHeight(54f);
				y = scaleHeight(420f);
				iconCursor = GameTextures.getInstance().rocketLauncherImage;
				iconRegion = GameTextures.getInstance().rocketLauncherIconImage;
				count = Preferences.getInt2(getApplicationContext(), Preferences.ROCKET_LAUNCHER_COUNT_KEY, 0);
				break;
			default:
				break;
			}
			
			WeaponPool weaponPool = new WeaponPool(width, height, iconCursor, getVertexBufferObjectManager(), scene, this, j);
			this.weaponPools.put(j, weaponPool);
			
			LabeledSprite labelSprite = new LabeledSprite(x, y, width, height, iconRegion, getVertexBufferObjectManager(), hud, font);
			labelSprite.setValue(count);
			
			// Slots 0 and 4 shift their count text 10 design units left, the others 20, and all
			// move it 20 down.
			if (j == 0 || j == 4)
				labelSprite.label.setPosition(labelSprite.label.getX() - scaleWidth(10f), labelSprite.label.getY() + scaleHeight(20f));
			else
				labelSprite.label.setPosition(labelSprite.label.getX() - scaleWidth(20f), labelSprite.label.getY() + scaleHeight(20f));
					
			weaponLabels.put(j, labelSprite);
		}
		
	}
	
	/**
	 * Builds a pool for each enemy entry of the current wave, sized per type from a 100x130 design
	 * default. Types 16 to 18 reuse other types' sheets at a larger size. Only the first pool
	 * built for a type is stored, so a type seen in an earlier wave keeps its pool.
	 */
	public void createSpawnPools() {
		for (int k = 0; k < this.currentWave.getEnemies().size(); k++) {
			
			EnemyInfo spawn = this.currentWave.getEnemies().get(k);
			int type = spawn.id;
			
			float width = scaleWidth(100f);
			float height = scaleHeight(130f);
			TiledTextureRegion spriteTextureRegion = null;
			
			switch (type) {
				case 0: {
					width = scaleWidth(70f);
					height = scaleHeight(130f);
					spriteTextureRegion = GameTextures.getInstance().skeletonSpareSheet;	
					break;
				}
				case 1: {
					height = scaleHeight(80f);
					width = scaleWidth(110f);
					spriteTextureRegion = GameTextures.getInstance().batSpareSheet;
					break;
				}
				case 2: {
					spriteTextureRegion = GameTextures.getInstance().zombieSpareSheet;
					break;
				}
				case 3: {
					spriteTextureRegion = GameTextures.getInstance().spareMonsterChuckySheet;
					break;
				}
				case 4: {
					width = scaleWidth(80f);
					spriteTextureRegion = GameTextures.getInstance().spareMonsterFrankensteinSheet;
					break;
				}
				case 5: {
					width = scaleWidth(130f);
					spriteTextureRegion = GameTextures.getInstance().witchSpareSheet;
					break;
				}
				case 6: {
					spriteTextureRegion = GameTextures.getInstance().spareMonsterButcherSheet;
					break;
				}
				case 7: {
					width = scaleWidth(120f);
					height = scaleHeight(130f);
					spriteTextureRegion = GameTextures.getInstance().spareMonsterJasonSheet;
					break;
				}
				case 8: {
					height = scaleHeight(50f);
					width = scaleWidth(65f);
					spriteTextureRegion = GameTextures.getInstance().spareMonsterBeeSheet;
					break;
				}
				case 9: {
					spriteTextureRegion = GameTextures.getInstance().spareMonsterScareCrowSheet;
					break;
				}
				case 10: {
					height = scaleHeight(80f);
					width = scaleWidth(100f);
					spriteTextureRegion = GameTextures.getInstance().spareMonsterPorcupineSheet;
					break;
				}
				case 11: {
					width = scaleWidth(120f);
					height = scaleHeight(150f);
					spriteTextureRegion = GameTextures.getInstance().spareMonsterJokerSheet;
					break;
				}
				case 12: {
					spriteTextureRegion = GameTextures.getInstance().spareMonsterTreeSheet;
					break;
				}
				case 13: {
					spriteTextureRegion = GameTextures.getInstance().spareMonsterGhostSheet;
					break;
				}
				case 14: {
					width = scaleWidth(130f);
					height = scaleHeight(160f);
					spriteTextureRegion = GameTextures.getInstance().spareMonsterDraculaSheet;
					break;
				}
				case 15: {
					spriteTextureRegion = GameTextures.getInstance().spareMonsterWerewolfSheet;
					break;
				}
				case 16 : {
					height = scaleHeight(220f);
					width = scaleWidth(170f);
					spriteTextureRegion = GameTextures.getInstance().spareMonsterFrankensteinSheet;
					break;
				}
				case 17 : {
					height = scaleHeight(220f);
					width = scaleWidth(170f);
					spriteTextureRegion = GameTextures.getInstance().spareMonsterDraculaSheet;
					break;
				}
				case 18 : {
					height = scaleHeight(170f);
					width = scaleWidth(220f);
					spriteTextureRegion = GameTextures.getInstance().spareMonsterPorcupineSheet;
					break;
				}
			}
			
					
			EnemyPool pool = new EnemyPool(width, height, spriteTextureRegion, getVertexBufferObjectManager(), scene, type, this);
			if (enemyPools.get(type) == null)
				enemyPools.put(type, pool);
						
			}
		}
	
	/**
	 * Needs level and waveIndex set; resets the spawn position to the wave's first entry and
	 * builds that wave's pools before the state becomes RUNNING.
	 */
	public void startLevel() {
		
		this.spawnCounter = 0;
		this.spawnIndex = 0;
		this.currentWave = this.level.getWaves().get(this.waveIndex);
		this.currentSpawn = this.currentWave.getEnemies().get(this.spawnIndex);
		
		this.createSpawnPools();
		
		this.state = GameState.RUNNING;	
		
		// One-second timer that hands spawning to EnemySpawnCallback.
		spawnTimer = new TimerHandler(1, new EnemySpawnCallback(this));
		this.scene.registerUpdateHandler(spawnTimer);
		
		// Seven-second timer tied to WaveAdvanceCallback.
		waveTimer = new TimerHandler(7, new WaveAdvanceCallback(this));
		
	}
	
	/**
	 * The offered item is the level's explosive at explosiveIndex. The hand button is created once
	 * and only shown again on later calls. A 4-second ButtonHideCallback timer is put on the
	 * button each time, and the item itself sits 40 design units to the right of the button.
	 */
	public void spawnItemSprite() {
		
		this.itemSlot = this.level.getExplosive(this.explosiveIndex).id;
		
		if (itemSprite == null) {
			itemSprite = new PressableAnimatedSprite(this, screenWidth / 2, scaleHeight(400f), scaleWidth(130f), scaleHeight(130f), GameTextures.getInstance().handSheet, this.getVertexBufferObjectManager());	
			itemSprite.setCurrentTileIndex(6);
			this.scene.attachChild(itemSprite);
		} else {
			itemSprite.setCurrentTileIndex(6);
			itemSprite.setVisible(true);
		}
		
		itemSprite.registerUpdateHandler(new TimerHandler(4f, new ButtonHideCallback(this)));
		scene.registerTouchArea(itemSprite);
		
		itemUnit = explosivePools.get(itemSlot).obtainItem(itemSprite.getX() + scaleWidth(40f), itemSprite.getY());
		// Reorders the scene's children by their z-index after the pool item is attached.
		this.scene.sortChildren();

	}
	
	/**
	 * Same flow as spawnItemSprite for the weapon named by the level, with a 6-second
	 * HideSpriteTimer, the button at a third of the screen width and a 100x100 design size.
	 */
	public void spawnWeaponSprite() {
		
		this.weaponSlot = this.level.weapons;
		
		if (weaponSprite == null) {
			weaponSprite = new ActionSprite(this, screenWidth / 3, scaleHeight(400f), scaleWidth(100f), scaleHeight(100f), GameTextures.getInstance().handSheet, this.getVertexBufferObjectManager());	
			weaponSprite.setCurrentTileIndex(6);
			this.scene.attachChild(weaponSprite);
		} else {
			weaponSprite.setCurrentTileIndex(6);
			weaponSprite.setVisible(true);
		}
		
		weaponSprite.registerUpdateHandler(new TimerHandler(6f, new HideSpriteTimer(this)));
		scene.registerTouchArea(weaponSprite);
		
		// weaponSlot must be a key in weaponPools (0 to 4) set up by createWeaponLabels.
		weaponEffectSprite = weaponPools.get(weaponSlot).obtainItem(weaponSprite.getX(), weaponSprite.getY());

	}
	
	/**
	 * The weapon item offered by spawnWeaponSprite; moveWeaponToSlot moves it and resetLevel
	 * returns it to its pool.
	 */
	Sprite weaponEffectSprite = null;
		
		@Override
	    protected int getLayoutID() {
	            return R.layout.xmlgamelayout;
	    }
	    
	    @Override
	    protected int getRenderSurfaceViewID() {
	            return R.id.xmlgamelayout_rendersurfaceview;
	    }
	
	/**
	 * Moves the offered item onto its explosive label in 0.25 seconds; ModifierEndListener
	 * receives the end of the move.
	 */
	public void moveItemToSlot() {
		
		float startX = itemUnit.getX();
		float finishX = explosiveLabels.get(itemSlot).getX();
		itemUnit.registerEntityModifier(new MoveModifier(0.25f, startX, finishX, itemUnit.getY(), explosiveLabels.get(itemSlot).getY(), new ModifierEndListener(this)));
		
	}
	
	/**
	 * Moves the offered weapon onto the label of weaponSlot in 0.25 seconds;
	 * WeaponModifierEndListener receives the end of the move.
	 */
	public void moveWeaponToSlot() {
		
		float startX = this.weaponEffectSprite.getX();
		this.weaponEffectSprite.registerEntityModifier(new MoveModifier(0.25f, startX, this.weaponLabels.get(this.weaponSlot).getX(), this.weaponEffectSprite.getY(), this.weaponLabels.get(this.weaponSlot).getY(), new WeaponModifierEndListener(this)));
		
	}
	
	/**
	 * The bonus sprite loops frames 0 to 16 at 150 ms each, 2.55 seconds a cycle. It is created
	 * once, shown again on later calls, and a 4-second ScheduledTickCallback timer is registered
	 * on the scene each time.
	 */
	public void startBonus() {
		
		if (bonusSprite == null) {
			bonusSprite = new TappableAnimatedSprite(this, screenWidth / 2, screenHeight / 2, scaleWidth(90f), scaleHeight(120f), GameTextures.getInstance().lifeSheet, this.getVertexBufferObjectManager());
			
			for (int m = 0; m < 17; m ++) {
				this.frameDurations[m] = 150;
			}
			
			bonusSprite.animate(this.frameDurations, 0, 16, true);
			scene.registerTouchArea(bonusSprite);
			scene.attachChild(bonusSprite);
		} else {
			bonusSprite.setVisible(true);
			bonusSprite.animate(this.frameDurations, 0, 16, true);
			scene.registerTouchArea(bonusSprite);
		}
		
		scene.registerUpdateHandler(new TimerHandler(4f, new ScheduledTickCallback(this)));

		
	}
	
	/**
	 * Needs bonusSprite created by startBonus. It clears only the sprite's own handlers and
	 * modifiers, while the timer startBonus registered on the scene stays.
	 */
	public void stopBonus() {
		
		bonusSprite.stopAnimation();
		bonusSprite.clearUpdateHandlers();
		bonusSprite.clearEntityModifiers();
		bonusSprite.setVisible(false);
		scene.unregisterTouchArea(bonusSprite);

	}
	
	/**
	 * For any weapon other than slot 0, the rounds in the magazine go back onto that weapon's
	 * label first, so a stage 2 tag of 15 with 7 rounds loaded saves 22. The explosive counts for
	 * slots 0 to 3 and the weapon counts for slots 1 to 4 are then written to Preferences. The
	 * shotgun's count in slot 0 is not written here.
	 */
	public void saveProgress() {
		
		if (player != null) {
			if (player.stage != 0) {
				
				LabeledSprite weaponLabel = this.weaponLabels.get(this.player.stage);
				int replenishedValue = weaponLabel.getTag() + this.ammo;
				weaponLabel.setValue(replenishedValue);
				this.ammo = 0;
				
			}
			
		}
		
		for (int m = 0; m < this.explosiveLabels.size(); m++) {
			
			LabeledSprite explosiveLabel = this.explosiveLabels.get(m);
			int tag = explosiveLabel.getTag();
			
			switch(m) {
			case 0:
				Preferences.putInt2(getApplicationContext(), Preferences.GRANADE_COUNT_KEY, tag);
				break;
			case 1:
				Preferences.putInt2(getApplicationContext(), Preferences.ACID_BOMB_COUNT_KEY, tag);
				break;
			case 2:
				Preferences.putInt2(getApplicationContext(), Preferences.MEAT_COUNT_KEY, tag);
				break;
			case 3:
				Preferences.putInt2(getApplicationContext(), Preferences.MINES_COUNT_KEY, tag);
				break;
			default:
				break;
			}
			
		}
		
		for (int m = 0; m < this.weaponLabels.size(); m++) {
			
			LabeledSprite w = this.weaponLabels.get(m);
			int tag = w.getTag();
			
			switch(m) {
			case 1:
				Preferences.putInt2(getApplicationContext(), Preferences.AK_47_COUNT_KEY, tag);
				break;
			case 2:
				Preferences.putInt2(getApplicationContext(), Preferences.MI6_COUNT_KEY, tag);
				break;
			case 3:
				Preferences.putInt2(getApplicationContext(), Preferences.MINI_GUN_COUNT_KEY, tag);
				break;
			case 4:
				Preferences.putInt2(getApplicationContext(), Preferences.ROCKET_LAUNCHER_COUNT_KEY, tag);
				break;
			default:
				break;
			}
			
		}
		
	}
	
	/**
	 * Puts the level back to its starting state without rebuilding the HUD or pools. Every live
	 * enemy, bullet and placed item goes back to its pool, the explosive waves are drawn again,
	 * and counters reset. Player health, magazine and update handlers are restored before the
	 * intro shows and the state returns to RUNNING.
	 */
	public void resetLevel() {
		
		
		
		// The lists are cleared only after these loops, so each index stays valid while items are
		// recycled.
		for (int m = 0; m < enemies.size(); m++) {
			Enemy enemy = enemies.get(m);
			EnemyPool pool = enemyPools.get(enemy.type);
			pool.recyclePoolItem(enemy);
		}
		
		for (int m = 0; m < bullets.size(); m++) {
			Bullet b = bullets.get(m);
			bulletPool.recyclePoolItem(b);
		}
		
		for (int m = 0; m < enemyBullets.size(); m++) {
			Bullet b = enemyBullets.get(m);
			b.getShooter().bulletPool.recyclePoolItem(b);
		}
		
		enemies.clear();
		bullets.clear();
		enemyBullets.clear();
		
		lowHealthTriggered = false;
		
		if (draggedUnit != null) {
			if (draggedUnit.isVisible())
				explosivePools.get(draggedUnit.getKind()).recyclePoolItem(draggedUnit);	
		}
		
		// Clearing freezeUnit lets the slot 2 item be taken again, because ACTION_DOWN only hands
		// it out while freezeUnit is null.
		if (freezeUnit != null) {
			if (freezeUnit.isVisible())
				explosivePools.get(freezeUnit.getKind()).recyclePoolItem(freezeUnit);
			freezeState = FreezeState.ATTACKING;
			freezeUnit = null;
		}
		
		if (weaponSprite != null) {
			if (weaponSprite.isVisible()) {
				scene.unregisterTouchArea(weaponSprite);
				weaponSprite.setVisible(false);
				weaponPools.get(weaponSlot).recyclePoolItem(weaponEffectSprite);
			}
		}
		
		if(itemSprite != null)  {
			if (itemSprite.isVisible()) {
				scene.unregisterTouchArea(itemSprite);
				itemSprite.setVisible(false);
				explosivePools.get(itemUnit.kind).recyclePoolItem(itemUnit);	
			}
		}
		
		if (bonusSprite != null) {
			stopBonus();
		}
		
		// Same draw as in createHud: reshuffle, take getExplosiveCount() picks, sort, then shift
		// them to the front. The last draw's picks are cleared first, so that, as in createHud, the
		// slots past the count hold 0 and sort before the new picks.
		Arrays.fill(this.selectedWaves, 0);
		Collections.shuffle(shuffledIndexes);
		for (int k = 0; k < this.level.getExplosiveCount(); k++) {
			this.selectedWaves[k] = (Integer) shuffledIndexes.get(k);
		}
		Arrays.sort(this.selectedWaves);
		
		// Moves the picks, which the sort placed at the end, to the front; with two picks, [0, 0,
		// 1, 4] becomes [1, 4, 1, 4].
		if (this.level.getExplosiveCount() == 1)
			this.selectedWaves[0] = selectedWaves[3];
		
		else if (this.level.getExplosiveCount() == 2) {
			this.selectedWaves[0] = selectedWaves[2];
			this.selectedWaves[1] = selectedWaves[3];
		} else if (this.level.getExplosiveCount() == 3) {
			this.selectedWaves[0] = selectedWaves[1];
			this.selectedWaves[1] = selectedWaves[2];
			this.selectedWaves[2] = selectedWaves[3];
		}
		
		// Starts the level's explosives from the first, unless checkLevelUnlock finds the level
		// already cleared and sets the index to the explosive count.
		this.explosiveIndex = 0;
		this.unlockPending = false;
		checkLevelUnlock();
		
		// Removes any child scene set on the game scene.
		this.scene.clearChildScene();

		this.waveIndex = 0;
		this.spawningDone = false;
		this.coinsCollected = 0;
		
		this.touchEnabled = true;
		
		this.updateScore();
		this.updateRemainingText();
		
		// Unlike saveProgress, this has no null check on player, so createHud must have run before
		// resetLevel is called.
		if (player.stage != 0) {
			
			LabeledSprite weaponLabel = this.weaponLabels.get(this.player.stage);
			int replenishedValue = weaponLabel.getTag() + this.ammo;
			weaponLabel.setValue(replenishedValue);
			
		}
		// Stage 0 is the default weapon, so the level restarts with its magazine and the level's
		// life as full health.
		this.player.setStage(0);
		this.player.maxHealth = level.life;
		this.player.health = player.maxHealth;
		this.player.updateHealthBar();
		this.player.updateDamageOverlay();
		
		this.ammo = player.magazineSize;
		this.ammoBar.setCount(this.player.magazineSize);
		
		// This removes every scene handler, the countdown timer included, so the game update
		// handler and the countdown timer are registered again right after.
		this.scene.clearUpdateHandlers();
		this.registerUpdateHandler();
		scene.registerUpdateHandler(this.countdownTimer);
		
		showLevelIntro();
		
		this.state = GameState.RUNNING;
		
	}
	
	/**
	 * The episode 1 offset of 10 only picks the name string; the label shows the number inside the
	 * episode. Example: episode 1, levelIndex 2 shows "Level 3" with the name from level12. The
	 * array has 25 names, so the offset index must stay within 0 to 24.
	 */
	public void showLevelIntro() {
		
		int levelIndex = this.levelIndex;
		
		if (this.episodeIndex == 1)
			levelIndex += 10;
		
		this.levelLabel.setVisible(true);
		this.levelNameText.setVisible(true);
		this.levelLabel.setText("Level " + (this.levelIndex + 1));
		
		int[] resourceIds = new int[] { R.string.level0, R.string.level1, R.string.level2, R.string.level3, R.string.level4, 
				  R.string.level5, R.string.level6, R.string.level7, R.string.level8, R.string.level9,
				  R.string.level10, R.string.level11, R.string.level12, R.string.level13, R.string.level14,
				  R.string.level15, R.string.level16, R.string.level17, R.string.level18, R.string.level19,
				  R.string.level20, R.string.level21, R.string.level22, R.string.level23, R.string.level24 };
		
		levelNameText.setText(getResources().getText(resourceIds[levelIndex]));
		
		// Centres the name under the label using both widths after the new text is set; a 7-second
		// HideOverlayCallback timer follows.
		float levelNameTextX = (GameActivity.screenWidth / 2) + (levelLabel.getWidth() / 2) - (levelNameText.getWidth() / 2);
		levelNameText.setPosition(levelNameTextX, levelNameText.getY());
		
		this.scene.registerUpdateHandler(new TimerHandler(7f, new HideOverlayCallback(this)));

	}
	
	/**
	 * A level counts as cleared when its index is below the stored cleared count, with episode 1
	 * offset by 10. Example: a count of 12 marks episode 1 levels 0 and 1. For a cleared level,
	 * explosiveIndex is set to the explosive count and both unlock flags are set; with a count of
	 * 0 nothing changes.
	 */
	public void checkLevelUnlock() {
		
		int unlockedLevels = Preferences.getInt2(getApplicationContext(), Preferences.LEVELS_CLEARED_KEY, 0);
		
		if (unlockedLevels > 0) {
			if (this.episodeIndex == 0) {
				if (this.levelIndex < unlockedLevels) {
					this.unlockPending = true;
					this.explosiveIndex = level.getExplosiveCount();
					this.showUnlock = true;
				}
			}
			
			if (this.episodeIndex == 1) {
				if (this.levelIndex < unlockedLevels - 10){
					this.unlockPending = true;
					this.explosiveIndex = level.getExplosiveCount();
					this.showUnlock = true;
				}
			}
   	   }
		
	}
	
	/**
	 * Back is ignored while the loading indicator shows; otherwise it hides the level intro and
	 * pauses. super is not called, so the activity stays open.
	 */
	@Override
	public void onBackPressed() {
		
		if (loadingIndicator.isVisible())
			return;
		
		if (this.levelLabel.isVisible() || this.levelNameText.isVisible()) {
			this.levelLabel.setVisible(false);
			this.levelNameText.setVisible(false);
		}
			
		this.state = GameState.PAUSE;	
		
	}
	
	/**
	 * Runs first in the engine's setup, so it sets the static instance and the screen size before
	 * any scaling. The LEVEL and EPISODE extras must be present and hold integers, since they are
	 * parsed directly.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		GameActivity.instance = this;
		
		String levelString = this.getIntent().getExtras().getString("LEVEL");
		String episodeString = this.getIntent().getExtras().getString("EPISODE");
		this.levelIndex = Integer.parseInt(levelString);
		this.episodeIndex = Integer.parseInt(episodeString);
		
		GameActivity.screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
			
		GameActivity.screenHeight = getWindow().getWindowManager().getDefaultDisplay().getHeight();
		// On an 800x480 screen this gives 281.25 and 468.75, so touches from y 281.25 to 468.75
		// aim straight.
		upperThreshold = 360f / 1024f * 800f / 480f * GameActivity.screenHeight;
		lowerThreshold = 600f / 1024f * 800f / 480f * GameActivity.screenHeight;
		
		camera = new Camera(0, 0, GameActivity.screenWidth, GameActivity.screenHeight);
		
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
				new RatioResolutionPolicy(GameActivity.screenWidth, GameActivity.screenHeight), camera);
		
		// Touch events reach the scene at most every 10 ms.
		engineOptions.getTouchOptions().setTouchEventIntervalMilliseconds(10);
		engineOptions.getAudioOptions().setNeedsMusic(true);
				 
		return engineOptions;
		
	}
    
	/**
	 * Only the loading screen's textures load here; the rest loads later in loadResources.
	 */
	@Override
	protected void onCreateResources() {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/loading/");
		GameTextures.getInstance().loadLoadingScreen(this, this.getTextureManager());			

	}

	/**
	 * The background comes from the episode, 0 or 1. Banner visibility 4 is sent while the loading
	 * screen shows, and createHud sends 0 once the HUD is built.
	 */
	@Override
	protected Scene onCreateScene() {
		
		scene = new Scene();
		
		setBannerVisibility(4);
		
		TextureRegion backgroundTextureRegion = null;
		
		switch(this.episodeIndex) {
		case 0:
			backgroundTextureRegion = GameTextures.getInstance().background1Image;
			break;
		case 1:
			backgroundTextureRegion = GameTextures.getInstance().background2Image;
			break;
		default:
			break;
		}
		
		DitheredSprite background = new DitheredSprite(this, 0, 0, screenWidth, screenHeight, backgroundTextureRegion, this.getVertexBufferObjectManager());
		scene.attachChild(background);
		
		MusicManager.getInstance().playMusic(MusicManager.getInstance().backgroundMusic, true);
		
		showLoadingScreen();
		
		return scene;
		
	}
	
	/**
	 * Counts are saved before super.onPause so the Preferences are written whenever the activity
	 * leaves the foreground.
	 */
	@Override
	protected void onPause() {
		saveProgress();
		super.onPause();
	}
	
	/**
	 * Pauses music and sounds and sets PAUSE, and removes pauseRunnable so it does not run while
	 * paused.
	 */
	@Override
    public synchronized void onPauseGame() {
		
		MusicManager.getInstance().pauseBackground();
		MusicManager.getInstance().pauseSounds();
		this.state = GameState.PAUSE;
		super.onPauseGame();
		
		handler.removeCallbacks(pauseRunnable);
    }
    
	/**
	 * The runnable is removed before posting, so only one delayed copy is pending; the first runs
	 * 3 seconds after resuming.
	 */
	@Override
    public synchronized void onResumeGame() {
		
		delayMillis = 3000;
		handler.removeCallbacks(pauseRunnable);
	    handler.postDelayed(pauseRunnable, delayMillis);
		
		super.onResumeGame();
		
		MusicManager.getInstance().playMusic(MusicManager.getInstance().backgroundMusic, true);
	}
    
	/**
	 * ACTION_DOWN takes an explosive from its label, switches weapons and sets the aim band.
	 * ACTION_UP always queues a shot, then drops or returns any dragged explosive. ACTION_MOVE
	 * keeps the dragged explosive centred on the finger. DOWN and UP report the event as handled,
	 * while MOVE does not.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		boolean handled = false;
		
		final int action = MotionEventCompat.getActionMasked(pSceneTouchEvent.getMotionEvent());
		
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		
		switch (action) {
			case TouchEvent.ACTION_DOWN: {				
				// A press on a visible label with a positive count takes one item and starts
				// dragging it. This only happens when nothing else is dragged, and for slot 2 only
				// when no freeze item is active. The count drops at once; ACTION_UP then uses the
				// item or puts the count back.
				for (int i = 0; i < explosiveLabels.size(); i++) {
					LabeledSprite l = explosiveLabels.get(i);
					if (l.isVisible()) {
						if (l.contains(x, y)) {
							if (l.getTag() > 0) {
								if (draggedUnit == null) {
									if (i == 2) {														
										if (freezeUnit == null) {
											touchEnabled = false;
											draggedUnit = explosivePools.get(i).obtainItem(l.getX(), l.getY());
											l.setValue(l.getTag()-1);
											dragging = true;
										}										
									} else {
										touchEnabled = false;
										draggedUnit = explosivePools.get(i).obtainItem(l.getX(), l.getY());
										l.setValue(l.getTag()-1);
										dragging = true;
									}
								}
							}
						}
					}	
				}
				
				// A press on another weapon's label switches to it. A slot 1 to 4 weapon needs a
				// positive count, while slot 0 is taken even with a count of 0.
				for (int j = 0; j < weaponLabels.size(); j++) {
					LabeledSprite w = weaponLabels.get(j);
					if (w.isVisible()) {
						if (w.contains(x, y)) {							
							if (w.getTag() >= 0) {														
								if (player.stage != j) {
									// The rounds left in the old magazine go back to the old
									// weapon's label, unless that weapon is slot 0, before the new
									// magazine is loaded.
									if (j != 0 && w.getTag() > 0) {
										LabeledSprite weaponLabel = this.weaponLabels.get(this.player.stage);
										if (this.player.stage != 0) {
											int replenishedValue = weaponLabel.getTag() + this.ammo;
											weaponLabel.setValue(replenishedValue);
										}
										
										this.player.setStage(j);
											
										// A magazine takes at most magazineSize rounds from the
										// label. spareMagazines is the number of full magazines the
										// label held before the deduction. Example: a tag of 25
										// with magazineSize 10 gives spareMagazines 2 and leaves 15 on
										// the label.
										if (w.getTag() >= this.player.magazineSize) {											
											this.ammoBar.setCount(this.player.magazineSize);
											this.ammo = player.magazineSize;
											this.player.spareMagazines = w.getTag() / this.player.magazineSize;
											w.setValue(w.getTag() - this.player.magazineSize);
										} else {
											this.ammoBar.setCount(w.getTag());
											this.ammo = w.getTag();
											this.player.spareMagazines = 0;
											w.setValue(0);
										}
										
									} else {
										
										// Slot 0 loads as many rounds as its label shows without
										// lowering the label.
										if (j == 0) {
										
											LabeledSprite weaponLabel = this.weaponLabels.get(this.player.stage);
											
											if (this.player.stage != 0) {
												int replenishedValue = weaponLabel.getTag() + this.ammo;
												weaponLabel.setValue(replenishedValue);
											}
											player.setStage(j);
											this.ammoBar.setCount(w.getTag());
											this.ammo = w.getTag();
										
										}
									}
								}
							}
						}
					}
				}
				
				// Above the straight band the aim goes up, below it down, and on the left half of
				// the screen it becomes STRAIGHT_UP or STRAIGHT_DOWN. On 800x480, a touch at (300,
				// 100) aims STRAIGHT_UP. verticalDirection drops the STRAIGHT_ variants for the
				// player's animation.
				if (touchEnabled) {
					if (y >= upperThreshold && y <= lowerThreshold) {
						this.verticalDirection = Direction.STRAIGHT;
						this.aimDirection = Direction.STRAIGHT;
					} else if (y < upperThreshold) {
						this.verticalDirection = Direction.UP;
						this.aimDirection = Direction.UP;
						if (x < screenWidth / 2)
							this.aimDirection = Direction.STRAIGHT_UP;
					} else if (y > lowerThreshold) {
						this.verticalDirection = Direction.DOWN;
						this.aimDirection = Direction.DOWN;
						if (x < screenWidth / 2)
							this.aimDirection = Direction.STRAIGHT_DOWN;
					}
					player.playAnimation(verticalDirection);
				}
				
				handled = true;
				break;
			}	
			case TouchEvent.ACTION_UP: {
				// Every release queues a ProjectileSpawner on the update thread with the release
				// point, whether or not an item was dragged.
				this.runOnUpdateThread(new ProjectileSpawner(this, x, y));
				
				// Releases below the top band of 100 design units use the dragged item, 80 pixels
				// on a 480-tall screen. Releases inside the band, where the explosive labels sit,
				// return it. In both cases the item must be under the finger; otherwise it stays
				// where it is.
				if (y > scaleHeight(100f)) {
					if (draggedUnit != null) {
						if (draggedUnit.contains(x, y)) {
							if (dragging) {
								
								dragging = false;
								
								// Kinds 0, 1 and 3 play their sound and blast centred on the
								// release point, then ReleaseTouchTask runs on the update thread.
								if (draggedUnit.getKind() == 0 || draggedUnit.getKind() == 1 || draggedUnit.getKind() == 3) {
									if (draggedUnit.getKind() == 0)
										MusicManager.getInstance().playSound(MusicManager.getInstance().granadeMusic, false);
									
									if (draggedUnit.getKind() == 1)
										MusicManager.getInstance().playSound(MusicManager.getInstance().acidBombMusic, false);
									
									if (draggedUnit.getKind() == 3)
										MusicManager.getInstance().playSound(MusicManager.getInstance().explosionMusic, false);
									
									draggedUnit.playAnimation(x - draggedUnit.getWidth() / 2, y - draggedUnit.getHeight() / 2);
									this.runOnUpdateThread(new ReleaseTouchTask(this));
									
								} else if (draggedUnit.getKind() == 2){
									// Kind 2 stays on the field as a fresh pool item at the
									// dragged position. The dragged copy goes back to the pool,
									// its sound loops, and after 10 seconds AttackStartCallback
									// runs.
									freezeUnit = explosivePools.get(draggedUnit.getKind()).obtainItem(draggedUnit.getX(), draggedUnit.getY());
									explosivePools.get(draggedUnit.getKind()).recyclePoolItem(draggedUnit);
									draggedUnit = null;
									touchEnabled = true;
									MusicManager.getInstance().playSound(MusicManager.getInstance().meatMusic, true);
									freezeState = FreezeState.FREEZED;
									scene.registerUpdateHandler(new TimerHandler(10f, new AttackStartCallback(GameActivity.this)));
								}
								
							}
						}
					}
				} else {
					
					if (draggedUnit != null) {
						if (draggedUnit.contains(x, y)) {							
							if (dragging) {
								// Puts back the count taken on ACTION_DOWN and re-enables aiming.
								LabeledSprite l = explosiveLabels.get(draggedUnit.getKind());
								l.setValue(l.getTag() + 1);
								explosivePools.get(draggedUnit.getKind()).recyclePoolItem(draggedUnit);		
								draggedUnit = null;
								touchEnabled = true;
							}
						}
					}	
				}
				
				handled = true;
				break;
			}	
			
			case TouchEvent.ACTION_MOVE: {
				if (draggedUnit != null) {
					if (dragging) {
						// Offsets by half the size so the item stays centred under the finger,
						// which keeps the release point inside it.
						draggedUnit.setPosition(x - draggedUnit.getWidth() / 2, y - draggedUnit.getHeight() / 2);
					}
				}
				break;
			}
			
			default:
				break;	
		}
		
		return handled;
		
	}
	
	/**
	 * Builds the layout in code: the render surface fills the frame and the banner sits
	 * bottom-centre above it, since it is added second.
	 */
	@Override
    protected void onSetContentView() {
		
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        // Define AdView
        adView = new AdView(this);
        adView.setAdSize(AdSize.g);
        adView.setAdUnitId(getResources().getString(R.string.admob_id));
        adView.setBackgroundColor(Color.TRANSPARENT);
        adView.refreshDrawableState();
        // Define AdView Layout
        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL
                                        | Gravity.BOTTOM);
        //Add View to Render AndEngine graphics
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        this.mRenderSurfaceView.setRenderer(this.mEngine, this);
        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        //Add View to show AdMob banner
        frameLayout.addView(this.adView, adViewLayoutParams);
        // Set the layout as content view
        this.setContentView(frameLayout, frameLayoutLayoutParams);
        
        // ----------- AdMob -----------------
        // The interstitial manager sets its own banner listener, so it is created first.
        initAds();
        // The banner listener is set after initAds, as the existing note explains.
        adView.setAdListener(new GameBannerAdListener(this));
		
        
  	}

	public void updateScore() {
		// Needs scoreText from createHud; the text has room for 10 characters.
		this.scoreText.setText(coinsCollected+"");
	}
	
	public void updateRemainingText() {
		// Example: 8 waves with waveIndex 3 shows "5".
		this.remainingText.setText((this.level.getWaveCount() - this.waveIndex) + "");
	}
	
	/**
	 * Loads two 512x512 font atlases, the score font and an outlined title font, with sizes scaled
	 * to the screen. The asset base path is set before each texture group because each loader
	 * reads names relative to it. Finally it loads the episode and the level at levelIndex, which
	 * createHud and the rest of the game read.
	 */
	public void loadResources() {				
		
		BitmapTextureAtlas scoreAtlas = new BitmapTextureAtlas(getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		BitmapTextureAtlas levelAtlas = new BitmapTextureAtlas(getTextureManager(),
	                512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		
		font = FontFactory.createFromAsset(getFontManager(), scoreAtlas, getAssets(), "CFHauntedHouse-Regular.ttf", scaleHeight(30f), true,
	                Color.WHITE);	
		
		getEngine().getTextureManager().loadTexture(scoreAtlas);
		getEngine().getFontManager().loadFont(font);
		
		strokeFont = FontFactory.createStrokeFromAsset(getFontManager(), levelAtlas, getAssets(), "Bleeding Freaks Demo.ttf", scaleWidth(45f), true,
	                Color.rgb(255, 121, 0), 2f, Color.BLACK, false);
		
		getEngine().getTextureManager().loadTexture(levelAtlas);
		getEngine().getFontManager().loadFont(strokeFont);
				
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		GameTextures.getInstance().loadPlayerAssets(this, this.getTextureManager());

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/characters/");
		GameTextures.getInstance().loadSpareMonsters(this, this.getTextureManager());
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/dialogues/");
		GameTextures.getInstance().loadIconsAndDialogue(this, this.getTextureManager());
		
		MusicFactory.setAssetBasePath("mfx/");
		
		episode = SceneManager.levelLoader.loadEpisode(this.episodeIndex);
		level = episode.getLevel(this.levelIndex);
		
	}

	/**
	 * Builds everything the level needs after loadResources. The HUD holds the tree overlay,
	 * magazine bar, intro texts, score and waves-left boxes and the item and weapon labels. The
	 * player, countdown timer, bullet pool and explosive wave draw follow, then the update
	 * handler, touch listener and banner. resetLevel later resets this state without building it
	 * again.
	 */
	public void createHud() {
		
		hudScene = new Scene();
		hudScene.setBackgroundEnabled(false);

		this.hud = new HUD();

		Sprite overlay = new Sprite(scaleWidth(820f), scaleHeight(140f), scaleWidth(226f), scaleHeight(472f), GameTextures.getInstance().frontTreeImage, this.getVertexBufferObjectManager());
		
		this.hud.attachChild(overlay);		
		camera.setHUD(hud);

		// Placed 160 design units from the right, under the waves-left box.
		ammoBar = new ProgressSpriteGroup((float)screenWidth - scaleWidth(160f), scaleHeight(70f), GameTextures.getInstance().playerAtlas, 100, this.getVertexBufferObjectManager(), hud, this);

		this.levelLabel = new Text(screenWidth / 2, screenHeight / 3, font, "LEVEL " + (this.levelIndex + 1), 100, this.getVertexBufferObjectManager());
		this.hud.attachChild(levelLabel);
		this.levelLabel.setScale(0.8f);
		
		// A first centring from the label's width; showLevelIntro centres it again once the real
		// name is set.
		float levelNameTextX = (GameActivity.screenWidth / 2) - (levelLabel.getWidth() / 2);
		levelNameText = new Text(levelNameTextX, (screenHeight / 3) + scaleHeight(70f), font, getResources().getString(R.string.level0), 100, this.getVertexBufferObjectManager());
		this.hud.attachChild(levelNameText);
		
		Sprite killsOverlay = new Sprite(scaleWidth(10f), scaleHeight(10f), scaleWidth(200f), scaleHeight(41f), GameTextures.getInstance().blankSheetImage, this.getVertexBufferObjectManager());
		Sprite zombieFace = new Sprite(scaleWidth(5f), scaleHeight(5f), scaleWidth(30f), scaleHeight(30f), GameTextures.getInstance().coinImageCopy, this.getVertexBufferObjectManager());
		
		killsOverlay.attachChild(zombieFace);
		
		scoreText = new Text(scaleWidth(50f), scaleHeight(5f), font, "", 10, this.getVertexBufferObjectManager());
		scoreText.setScale(0.8f);
		killsOverlay.attachChild(scoreText);
		updateScore();
		
		this.hud.attachChild(killsOverlay);
		
		Sprite remainingOverlay = new Sprite((float)screenWidth - scaleWidth(160f), scaleHeight(10f), scaleWidth(150f), scaleHeight(41f), GameTextures.getInstance().blankSheetImage, this.getVertexBufferObjectManager());
		AnimatedSprite zombieFaceReversed = new AnimatedSprite(scaleWidth(-10f), scaleHeight(0f), scaleWidth(35f), scaleHeight(45f), GameTextures.getInstance().skeletonSpareSheet, this.getVertexBufferObjectManager());
		long[] durations = new long[] {150, 150, 150, 150, 150, 150, 150, 150};
		zombieFaceReversed.animate(durations, 0, 7, true);
		
		remainingOverlay.attachChild(zombieFaceReversed);
		
		remainingText = new Text(scaleWidth(50f), scaleHeight(5f), font, "", 10, this.getVertexBufferObjectManager());
		remainingText.setScale(0.8f);
		remainingOverlay.attachChild(remainingText);
		updateRemainingText();
		
		this.hud.attachChild(remainingOverlay);
		
		resultScreenFactory = new ResultScreenFactory(this, screenWidth, screenHeight, this.getVertexBufferObjectManager(), hud, scene, strokeFont, font);
		
		// The labels are attached to hud and use font, so they come after both exist.
		this.createExplosiveLabels();
		this.createWeaponLabels();
		
		player = new Player(scaleWidth(210f), scaleHeight(360f), scaleWidth(80f), scaleHeight(120f), GameTextures.getInstance().characterSheet, this.getVertexBufferObjectManager(), scene, this);
		
		// The magazine bar and ammo both start at the default weapon's capacity.
		this.ammoBar.setCount(player.magazineSize);
		
		// Auto-resets, so AmmoReloadCallback runs every second until the scene's handlers are
		// cleared.
		countdownTimer = new TimerHandler(1f, new AmmoReloadCallback(this));
		countdownTimer.setAutoReset(true);
		scene.registerUpdateHandler(this.countdownTimer);
		
		this.bulletPool = new BulletPool(scaleWidth(15f), scaleHeight(7f), GameTextures.getInstance().bulletImage, this.getVertexBufferObjectManager(), scene, this, this.player.caliber);
		
		// Runs before the draw; it can set explosiveIndex to the explosive count when the level is
		// already cleared.
		checkLevelUnlock();
		
		ammo = player.magazineSize;
		
		player.maxHealth = level.life;
		player.health = player.maxHealth;
		
		// Holds 0 to waveCount-2, so the last wave is never drawn. getExplosiveCount() must be at
		// most 4 and at most waveCount-1, or the copy below runs past the list or the array.
		// Example: 6 waves give indexes 0 to 4.
		shuffledIndexes = new ArrayList<Object>();
        for(int i = 0; i < this.level.getWaveCount() - 1; i++) {
           shuffledIndexes.add(i);
        }
        Collections.shuffle(shuffledIndexes);
        
        for (int k = 0; k < this.level.getExplosiveCount(); k++) {
			this.selectedWaves[k] = (Integer) shuffledIndexes.get(k);
		}
        
        Arrays.sort(this.selectedWaves);
        
        if (this.level.getExplosiveCount() == 1)
			this.selectedWaves[0] = selectedWaves[3];
		
		else if (this.level.getExplosiveCount() == 2) {
			this.selectedWaves[0] = selectedWaves[2];
			this.selectedWaves[1] = selectedWaves[3];
		} else if (this.level.getExplosiveCount() == 3) {
			this.selectedWaves[0] = selectedWaves[1];
			this.selectedWaves[1] = selectedWaves[2];
			this.selectedWaves[2] = selectedWaves[3];
		}
        
        // A value from 0 to 4, drawn once per activity.
        randomOffset = random.nextInt(5);
		
		registerUpdateHandler();
		refreshLabelVisibility();
		
		showLevelIntro();
				
		this.scene.setOnSceneTouchListener(this);
		// With binding on, a touch area pressed on ACTION_DOWN keeps getting the move events even
		// when the finger leaves it.
		this.scene.setTouchAreaBindingOnActionDownEnabled(true);
		this.scene.setTouchAreaBindingOnActionMoveEnabled(true);
		
		setBannerVisibility(0);
		
		
	}
	
	/**
	 * The loading sprites are created once and shown again on later calls. Each call registers a
	 * 5-second ResetSceneCallback timer on the scene.
	 */
	public void showLoadingScreen() {
		
		if (loadingBackground == null && loadingIndicator == null) {
			
			loadingBackground = new Sprite(0, 0, GameActivity.screenWidth, GameActivity.screenHeight, GameTextures.getInstance().loadingBackgroundImage, this.getVertexBufferObjectManager());
			loadingIndicator = new AnimatedSprite(GameActivity.screenWidth / 2 - scaleWidth(137f), GameActivity.screenHeight / 2, scaleWidth(275f), scaleHeight(39f), GameTextures.getInstance().loadingSheet, this.getVertexBufferObjectManager());
			loadingIndicator.animate(600, true);
			
			this.scene.attachChild(loadingBackground);
			this.scene.attachChild(loadingIndicator);
		
		} else {
			
			loadingBackground.setVisible(true);
			loadingIndicator.setVisible(true);
			loadingIndicator.animate(600, true);
			
		}
		
		scene.registerUpdateHandler(new TimerHandler(5f, new ResetSceneCallback(this)));
		
	}
	
	/**
	 * Runs InterstitialLoader on the UI thread, since the ad views belong to it.
	 */
	public void loadInterstitial() {
		runOnUiThread(new InterstitialLoader(this));
	}
	
}
