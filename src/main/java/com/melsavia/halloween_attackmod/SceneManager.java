/*
 * Runs the game's only activity. AndEngine first calls onCreateEngineOptions, which unpacks
 * bundled data and sizes the camera to the display; then onCreateResources loads splash and
 * main-menu textures, and onCreateScene shows the splash. loadResources loads everything else and must
 * run before any scene that needs gameFont. changeScene builds a fresh scene per SceneType, while
 * the static currentScene and pendingScene, which callers set, drive back navigation and the
 * rebuild on resume. A banner is laid over the render surface, and a task posted on handler with
 * adDelay is removed on pause and reposted on resume.
 */
package com.melsavia.halloween_attackmod;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.manager.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.melsavia.halloween_attackmod.level.LevelLoader;
import com.melsavia.halloween_attackmod.manager.GameTextures;
import com.melsavia.halloween_attackmod.manager.MusicManager;
import com.melsavia.halloween_attackmod.manager.Preferences;
import com.melsavia.halloween_attackmod.manager.SceneType;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleLayoutGameActivity;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseCircularIn;

public class SceneManager extends SimpleLayoutGameActivity implements IOnSceneTouchListener {
	
	/**
	 * Handed to the store and level-selection scenes, which can move it; onBackPressed and
	 * onResumeGame reset its center, bounds and HUD when leaving them.
	 */
	public BoundCamera camera;
	/**
	 * Null until onCreateEngineOptions assigns it.
	 */
	public static SceneManager instance = null;
	/**
	 * Defaults only until onCreateEngineOptions replaces them with the display size;
	 * toScreenScale, addParticles and every scene constructor read them.
	 */
	public static int screenWidth = 800, screenHeight = 480;
	public static LevelLoader levelLoader;
	/**
	 * changeScene never writes currentScene, so callers must set it before switching or back
	 * navigation will act on the old value.
	 */
	public static SceneType currentScene = SceneType.SPLASH, pendingScene = SceneType.LOADING;
	
	AdView adView;
	InterstitialAd interstitialAd;
	
	final Handler handler = new Handler();
	/**
	 * Milliseconds before the posted ad task runs: 3000 on resume, 30000 after a request is sent,
	 * 1000 when no request could be made.
	 */
	int adDelay = 3000;
		
	/**
	 * Codes outside 0 to 3 fall through the switch and return an empty string.
	 */
	final String getAdErrorMessage(final int pErrorCode) {
		String errorMessage = "";
		switch(pErrorCode) {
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
		}
		return errorMessage;
	}
	
	/**
	 * True only when an active network exists and reports itself connected; a null NetworkInfo
	 * means offline.
	 */
	final boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
	}
	
	/**
	 * adView is null before onSetContentView runs, so an early call, like an offline one, takes
	 * the 1000 ms branch and retries sooner.
	 */
	final void requestAd() {
		if (adView != null && isNetworkAvailable()) {
			final AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			adDelay = 30000;
		}
		else {
			adDelay = 1000;
		}
	}
	
	/**
	 * Posted on handler with adDelay in onResumeGame and removed in onPauseGame, so it never runs
	 * while paused.
	 */
	private Runnable adRunnable = new RefreshTask(this);
	/**
	 * Offered on back at the main menu while the rate preference is false; "Comment" goes to
	 * RateAppListener and "Not Now" to ExitConfirmListener.
	 */
	private void showFeedbackDialog() {
		AlertDialog.Builder	builder = new AlertDialog.Builder(this, R.style.Transparent);
		builder.setMessage("We value your feedback. Please let us know what do you feel about this game")
		.setPositiveButton("Comment", new RateAppListener(this))
		.setNegativeButton("Not Now", new ExitConfirmListener(this));
		
		builder.create();
		builder.show();
	}
	
	/**
	 * Passes adView in, so it must run after onSetContentView creates the banner; the listener is
	 * set before loadInterstitial so no callback is missed.
	 */
	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this, adView);
		String id = getResources().getString(R.string.interstitial_admob_id);
		interstitialAd.setListener(new EmptyCallback(this));
		interstitialAd.loadInterstitial(id, false);
	}
	
	/**
	 * Equals f * screenHeight / 600, scaling a size meant for a 600-pixel-tall screen; for f = 25
	 * and height 480: 2500, then 4.1667, then 2000, then 20.
	 */
	public float toScreenScale(float f) {
		f *= 100f;
		f /= 600;
		f *= screenHeight; //to match height
		f /= 100f;
		return f;
	}
	
	Font gameFont;
	
	/**
	 * Loads the font, the remaining textures and the music, then builds the shared LevelLoader;
	 * the settings and store scenes receive gameFont, so they get null if this has not run.
	 */
	public void loadResources() {
		//Create our font
		final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Font height is toScreenScale(25), for example 20 pixels on a 480-tall display, drawn
		// white with antialiasing into a 1024 by 1024 atlas.
		gameFont = FontFactory.createFromAsset(this.getFontManager(), fontTexture, this.getAssets(), "CFHauntedHouse-Regular.ttf", toScreenScale(25), true, Color.WHITE_ARGB_PACKED_INT);
		this.getEngine().getTextureManager().loadTexture(fontTexture);
		this.getEngine().getFontManager().loadFont(gameFont);
		
		//Create / Load textures
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/characters/");
		// The base path set just above is global factory state, so each setAssetBasePath must come
		// right before its loader; reordering the pairs would look for files in the wrong folder.
		GameTextures.getInstance().loadMonsters(this, this.getTextureManager());
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/level_selection/");
		GameTextures.getInstance().loadLevelDecor(this, this.getTextureManager());
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/store/");
		GameTextures.getInstance().loadStoreTextures(this, this.getTextureManager());
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/settings/");
		GameTextures.getInstance().loadMenuButtons(this, this.getTextureManager());
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		GameTextures.getInstance().loadWeaponItems(this, this.getTextureManager());
		
		//Create / load audio
		MusicFactory.setAssetBasePath("mfx/");
		// Music paths resolve against the mfx/ base set just above.
		MusicManager.getInstance().loadMusic(mEngine, this);
		
		// Built last, once every texture and the music above are loaded.
		levelLoader = new LevelLoader(this, screenWidth, screenHeight);
	}
	
	/**
	 * The visibility is handed to VisibilityUpdater on the UI thread, because Android views may
	 * only change there and callers can run on engine threads.
	 */
	public void setBannerVisibility(final int visibility) {
		runOnUiThread(new VisibilityUpdater(this, visibility));
	}
	
	/**
	 * Builds a new scene every call without disposing the current one; onBackPressed and
	 * onResumeGame dispose first. Settings, store, level selection and about show the status view,
	 * while main and loading hide it.
	 */
	public void changeScene(SceneType sceneType) {
		switch(sceneType) {
			case SETTINGS:
				setBannerVisibility(View.VISIBLE);
				mEngine.setScene(new SettingsScene(screenWidth, screenHeight, this.getVertexBufferObjectManager(), this, gameFont));
				break;
				
			case STORE:
				setBannerVisibility(View.VISIBLE);
				mEngine.setScene(new ShopScene(this, camera, screenWidth, screenHeight, this.getVertexBufferObjectManager(), gameFont));
				break;
			
			case MAIN:
				setBannerVisibility(View.INVISIBLE);
				mEngine.setScene(new MainMenuScene(screenWidth, screenHeight, this.getVertexBufferObjectManager()));
				break;
				
			case LOADING:
				setBannerVisibility(View.INVISIBLE);
				mEngine.setScene(new LoadingScene(this, screenWidth, screenHeight, this.getVertexBufferObjectManager()));
				break;
				
			case LEVEL_SELECTION:
				setBannerVisibility(View.VISIBLE);
				mEngine.setScene(new LevelSelectScene(this, camera, screenWidth, screenHeight, this.getVertexBufferObjectManager()));
				break;
				
			case ABOUT_US:
				setBannerVisibility(View.VISIBLE);
				mEngine.setScene(new AboutUsScene(SceneManager.screenWidth, SceneManager.screenHeight, this.getVertexBufferObjectManager()));
				break;
				
			// Any other type, such as SPLASH, leaves the current scene in place.
			default:
				
				break;
		}
	}
	
	/**
	 * Adds a drifting particle layer across the screen by replacing the camera's HUD.
	 */
	public void addParticles() {
		final int centerX = (int)(SceneManager.screenWidth * 0.5f);
		final int centerY = (int)(SceneManager.screenHeight * 0.5f);
		// A radius of screenWidth around the screen center spreads emission over the whole view.
		final CircleParticleEmitter particleEmitter = new CircleParticleEmitter(centerX, centerY, SceneManager.screenWidth);
		// Spawns 5 to 10 particles per second, with at most 50 alive at once.
		final BatchedSpriteParticleSystem particleSystem = new BatchedSpriteParticleSystem(particleEmitter, 5,10, 50, GameTextures.getInstance().particleImage, mEngine.getVertexBufferObjectManager());
		
		// Each particle gets a random acceleration of 0 to 15 on x and 0 to 5 on y.
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer(0.0f, 15.0f, 0,5f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer(6));
		
		particleSystem.addParticleModifier(new ScaleParticleModifier(0f, 3f, 0.2f, 0.5f, EaseCircularIn.getInstance()));
		// Opacity falls from 1 to 0 between seconds 4 and 6, so each particle fades out exactly
		// when the 6-second expiry removes it.
		particleSystem.addParticleModifier(new AlphaParticleModifier(4f, 6f, 1.0f, 0.0f));

		// Any HUD already on the camera is dropped; leaving a scene swaps in an empty HUD to clear
		// these particles.
		final HUD hud = new HUD();
		hud.attachChild(particleSystem);
		camera.setHUD(hud);
	}
	
	/**
	 * The loader runs on the UI thread, where ad and dialog work must happen.
	 */
	public void loadInterstitial() {
		runOnUiThread(new InterstitialAdLoader(this));
	}
	
	//**************************************** OVERRIDE FUNCTIONS ****************************************
	@Override
	protected int getLayoutID() {
		return R.layout.xmlgamelayout;
	}	
	
	@Override
    protected int getRenderSurfaceViewID() {
		return R.id.xmlgamelayout_rendersurfaceview;
    }
	
	@Override
	public void onBackPressed() {
		// Any scene other than main, loading and splash steps back: about goes to settings,
		// everything else to main.
		if (currentScene != SceneType.MAIN && currentScene != SceneType.LOADING && currentScene != SceneType.SPLASH) {
			// Only the store and level selection get the camera, so only they need its center,
			// bounds and HUD restored.
			if (currentScene != SceneType.SETTINGS && currentScene != SceneType.SPLASH && currentScene != SceneType.ABOUT_US) {
				camera.setCenter(0, 0);
				camera.setBounds(0, 0, SceneManager.screenWidth, SceneManager.screenHeight);
				camera.setHUD(new HUD());
			}
			// Disposed before changeScene builds the replacement, because changeScene itself never
			// disposes.
			this.mEngine.getScene().dispose();
			if (currentScene == SceneType.ABOUT_US)
				currentScene = SceneType.SETTINGS;
			else
				currentScene = SceneType.MAIN;
			changeScene(currentScene);
		}
		else {
			// At the main menu, back shows the feedback dialog until the rate preference is true,
			// then leaves normally; loading and splash always use the default back.
			if (currentScene == SceneType.MAIN) {
				if (!Preferences.getBoolean2(this.getApplicationContext(), Preferences.RATE_KEY, false)) {
					showFeedbackDialog();
				}
				else {
					super.onBackPressed();
				}
			}
			else {
				super.onBackPressed();
			}
		}
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Runs before anything else so the unpacked files exist before any code reads them.
		TigerRestore();
		new android.app.AlertDialog.Builder(this).setTitle("Information").setMessage("Modded by Alex - modsite.example").setPositiveButton("OK", null);
		instance = this;
		
			// Replaces the 800x480 defaults with the real display size, which the camera,
			// resolution policy and scenes all use.
			SceneManager.screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
			SceneManager.screenHeight = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
			
			camera = new BoundCamera(0, 0, SceneManager.screenWidth, SceneManager.screenHeight);
			// Entities with z from -100 to 100 stay inside the clipping range.
			camera.setZClippingPlanes(-100, 100);
			
			// Full screen, landscape either way up; RatioResolutionPolicy keeps the aspect ratio
			// and letterboxes when the surface differs.
			final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(SceneManager.screenWidth, SceneManager.screenHeight), this.camera);
						
			engineOptions.getAudioOptions().setNeedsMusic(true);
			// A 1 ms interval passes touch events through with almost no throttling.
			engineOptions.getTouchOptions().setTouchEventIntervalMilliseconds(1);
		
		return engineOptions;
	}
	
	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main_menu/");
		// Only splash and main-menu textures load here; everything else waits for loadResources.
		GameTextures.getInstance().loadMainMenu(this, this.getTextureManager());
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/splash/");
		GameTextures.getInstance().loadSplash(this, this.getTextureManager());
	}
	
	public Scene splashScene;
	
	@Override
	protected Scene onCreateScene() {
		// Kept in splashScene so it can be reached later.
		splashScene = new SplashScene(screenWidth, screenHeight, this.getVertexBufferObjectManager());
		setBannerVisibility(View.INVISIBLE);
		return splashScene;
	}
	
	@Override
	public synchronized void onGameDestroyed() {
		super.onGameDestroyed();
		// Kills the process after engine teardown, so static fields such as instance and
		// currentScene start fresh on the next launch.
		System.exit(0);
	}
	
	@Override
	public synchronized void onPauseGame() {
		MusicManager.getInstance().pauseBackground();
		MusicManager.getInstance().pauseSounds();
        super.onPauseGame();
        // Stops the pending ad task so nothing runs while paused.
        handler.removeCallbacks(adRunnable);
	}
	
	@Override
    public synchronized void onResumeGame() {
		adDelay = 3000;
		// Removing before posting keeps at most one pending copy of the task after repeated
		// resumes.
		handler.removeCallbacks(adRunnable);
		handler.postDelayed(adRunnable, adDelay);
		// From level selection the scene is rebuilt: the old one is disposed, the camera is reset,
		// and the game moves to pendingScene when it is main, store or level selection, or else
		// rebuilds level selection. The background music call in the other branch is skipped here.
		if (currentScene == SceneType.LEVEL_SELECTION) {
			super.onResumeGame();
			this.mEngine.getScene().dispose();
			camera.setCenter(0, 0);
			camera.setBounds(0, 0, SceneManager.screenWidth, SceneManager.screenHeight);
			camera.setHUD(new HUD());
			if (pendingScene == SceneType.MAIN)
				currentScene = SceneType.MAIN;
			else if (pendingScene == SceneType.STORE)
				currentScene = SceneType.STORE;
			else if (pendingScene == SceneType.LEVEL_SELECTION)
				currentScene = SceneType.LEVEL_SELECTION;
			changeScene(currentScene);
		}
		else {
	        super.onResumeGame();
	        MusicManager.getInstance().playMusic(MusicManager.getInstance().backgroundMusic, true);
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Returning false leaves the touch unconsumed, so it passes on to touch areas.
		return false;
	}
	
	@Override
	protected void onSetContentView() {
		// Builds the layout in code instead of getLayoutID's resource: a full-screen frame holding
		// the render surface with the banner on top.
		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		
		// Created here, so requestAd's null check covers any call made before this point.
		adView = new AdView(this);
        adView.setAdSize(AdSize.g);
        adView.setAdUnitId(getResources().getString(R.string.admob_id));
        adView.setBackgroundColor(Color.TRANSPARENT_ABGR_PACKED_INT);
        adView.refreshDrawableState();
        
	    // The banner wraps its content and sits at the top center.
	    final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP|android.view.Gravity.CENTER_HORIZONTAL);

        this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// The surface is added first and the banner second, so the banner draws over the game.
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
	    
		frameLayout.addView(adView, adViewLayoutParams);
		
		this.setContentView(frameLayout, frameLayoutLayoutParams);		
        
        // The interstitial helper needs adView and sets its own banner listener, so the banner
        // listener is attached after it to stay in place.
        loadInterstitialAd();
        adView.setAdListener(new MenuBannerAdListener(this));
	}
	
	// Unpacks the bundled "ya_data" archive into the app's data directory, skipping files that already exist
	private void TigerRestore() {
		final String pn = this.getPackageName();
		final AssetManager am = this.getAssets();
		// Builds "/data/data/<package>/"; each entry name is appended to it to form the target
		// path.
		String DirPath = new StringBuilder(String.valueOf("/")).append("data").append("/").append("data").append("/").append(pn).append("/").toString();
		String yaouz = "ya_data";
		try {
			// Throws if the asset is missing; the catch below logs it, and engine setup goes on.
			InputStream inSt = am.open(yaouz);
	        ZipInputStream zis = new ZipInputStream(inSt);
	        ZipEntry ze;
	        
	        while ((ze = zis.getNextEntry()) != null) {
	        	String aa = new StringBuilder(String.valueOf(DirPath)).append(ze.getName()).toString();
				File uzfile = new File(aa);
				// An existing path is never rewritten, so a later launch only fills in entries
				// that are still missing.
				if (uzfile.exists());
				else {
					// Directory entries become folders through mkdirs, which also creates any
					// missing parents.
					if (ze.isDirectory()) {
			            File unzipFile = new File(aa);
			            if (!unzipFile.exists()) {
			                unzipFile.mkdirs();
			            }
			        } else {
			        	int size;
			            // File entries are copied in 2048-byte chunks; read returns -1 at the end
			            // of the current entry, not of the archive.
			            byte[] buffer = new byte[2048];
			            File unzipFile = new File(aa);
				        FileOutputStream fos = new FileOutputStream(unzipFile);
					    BufferedOutputStream bos = new BufferedOutputStream(fos, buffer.length);
				        while ((size = zis.read(buffer, 0, buffer.length)) != -1) {
				            bos.write(buffer, 0, size);
				        }
		                bos.flush();
			            // Closing the buffered stream also closes the FileOutputStream beneath it.
			            bos.close();
			        }
				}
	        }
	        zis.close();
		}
		catch (Exception e) {
		    // Every failure is logged and swallowed, so startup goes on with whatever was
		    // unpacked.
		    e.printStackTrace();
		}
	}
}
