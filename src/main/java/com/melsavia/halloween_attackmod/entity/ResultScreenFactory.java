/*
 * Builds the three overlay scenes shown over a level: a cleared level, a failed level and a pause.
 * It records progress and coins in Preferences as each scene is built. Each build method reads the
 * stored cleared-level count from the activity's context and writes back new values; the cleared
 * and failed builds also do this for the coin total. It then lays out a backdrop, a dialogue panel
 * with centred texts and a row of buttons. Sizes and positions are given for a 1024 by 600 layout
 * and mapped to the real screen through scaleX and scaleY. Buttons and listeners receive this
 * factory.
 */
package com.melsavia.halloween_attackmod.entity;

import com.melsavia.halloween_attackmod.GameActivity;
import com.melsavia.halloween_attackmod.manager.GameTextures;
import com.melsavia.halloween_attackmod.manager.Preferences;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResultScreenFactory {
	float height, width;
	VertexBufferObjectManager vbom;
	HUD hud;
	/**
	 * Each build assigns only the buttons its screen uses; fields it doesn't touch keep the
	 * buttons from an earlier build.
	 */
	AnimatedSprite resumeButton = null;
	AnimatedSprite homeButton = null;
	AnimatedSprite replayButton = null;
	AnimatedSprite nextButton = null;
	AnimatedSprite storeButton = null;
	AnimatedSprite mapButton = null;
	Sprite backdrop;
	int threshold = 33;
	GameActivity activity;
	/**
	 * Scene passed in at construction. The build methods return new scenes held in locals of the
	 * same name and leave this field unchanged.
	 */
	Scene scene;
	StrokeFont strokeFont;
	Font font;
	
	public ResultScreenFactory(GameActivity activity, float width, float height, VertexBufferObjectManager vbom, HUD hud, Scene scene,
			StrokeFont sfont, Font font) {
		this.activity = activity;
		this.height = height;
		this.width = width;
		this.vbom = vbom;
		this.hud = hud;
		this.scene = scene;
		this.strokeFont = sfont;
		this.font = font;
	}
	
	/**
	 * Maps an x from a 1024-wide layout to the screen as value*width/1024, so with width 2048,
	 * scaleX(250) gives 500.
	 */
	public float scaleX(float value){
		return (value*100f/1024f)*this.width/100f;
	}
	
	/**
	 * Same mapping for y on a 600-high layout: scaleY(60) on a 1200-pixel-high screen gives 120.
	 */
	public float scaleY(float value){
		return (value*100f/600f)*this.height/100f;
	}
	
	public Scene buildClearedScene(){		
		// Plays the sound through the static activity instance rather than the activity field.
		GameActivity.instance.playWinSound();
		
		int previousCompletion = Preferences.getInt2(activity.getApplicationContext(), Preferences.LEVELS_CLEARED_KEY, 0);
		int previousCoins = Preferences.getInt2(activity.getApplicationContext(), Preferences.COINS_EARNED_KEY, 0);
		// The collected coins are added to the stored total, and the coin counter below shows this
		// same sum.
		Preferences.putInt2(activity.getApplicationContext(), Preferences.COINS_EARNED_KEY, previousCoins+activity.coinsCollected);
		
		if(activity.episodeIndex == 1) {
			// Episode 1 stores cleared levels offset by 11 and capped at 24: levelIndex 3 gives
			// 14. The value is written only when it raises the stored count.
			int temp = activity.levelIndex + 11;
			if(temp > previousCompletion && temp <= 24)
				Preferences.putInt2(activity.getApplicationContext(), Preferences.LEVELS_CLEARED_KEY, temp);
		} else {
			// Other episodes store levelIndex + 1, so clearing level index 0 records 1; stored
			// progress is never lowered.
			int temp = activity.levelIndex + 1;
			if(temp > previousCompletion)
				Preferences.putInt2(activity.getApplicationContext(), Preferences.LEVELS_CLEARED_KEY, temp);	
		}
		
		Scene scene = new Scene();
		// No background fill is drawn, so the full-screen backdrop sprite is the only layer behind
		// the panel.
		scene.setBackgroundEnabled(false);
		// A touch area that receives ACTION_DOWN keeps getting the later events of that gesture
		// even if the finger moves off it.
		scene.setTouchAreaBindingOnActionDownEnabled(true);

		Sprite backdrop = new Sprite(0, 0, width, height, GameTextures.getInstance().blankSheetIcon, vbom);
		scene.attachChild(backdrop);

		Sprite background = new Sprite((width/2f) - scaleX(250), 0, scaleX(550), scaleY(485), GameTextures.getInstance().dialogueBackgroundImage, vbom);
		scene.attachChild(background);
		
		// Room for 15 characters is reserved so the text can later be replaced by Episode Cleared,
		// which is exactly 15 characters long.
		Text title = new Text(0, 5, strokeFont, "cleared", 15, vbom);
		// Centred in the panel's own coordinates, because the text is a child of background.
		title.setPosition((background.getWidth()/2f)-(title.getWidth()/2f), scaleY(60));
		title.setScale(1.2f);
		background.attachChild(title);
		
		Text episode = new Text(0, 0, strokeFont, "Episode "+(activity.episodeIndex+1), 10, vbom);
		episode.setPosition((background.getWidth()/2f)-(episode.getWidth()/2f), scaleY(190));
		episode.setScale(0.9f);
		background.attachChild(episode);
		
		Text level = new Text(0, 0, font, "level "+(activity.levelIndex+1), 10, vbom);
		level.setPosition((background.getWidth()/2f)-(level.getWidth()/2f), scaleY(250));
		level.setScale(0.9f);
		background.attachChild(level);
		
		Sprite sumFrame = new Sprite(0f, 0f, scaleX(292), scaleY(60), GameTextures.getInstance().coinContainerIcon, vbom);
		sumFrame.setPosition((background.getWidth()/2f)-(sumFrame.getWidth()/2f), scaleY(280));
		Text collectedText = new Text(scaleX(20+20), 0, strokeFont, "total", vbom);
		collectedText.setScale(0.8f, 0.6f);
		sumFrame.attachChild(collectedText);
		
		Text coinCollectCount = new Text((sumFrame.getWidth()/2f)+scaleX(20), 0+scaleY(15), font, ""+(activity.coinsCollected+previousCoins), 20, vbom);
		coinCollectCount.setScale(0.8f);
		sumFrame.attachChild(coinCollectCount);
		
		background.attachChild(sumFrame);
		
		// Touches on the scene go to this listener; button presses only reach buttons registered
		// as touch areas.
		scene.setOnSceneTouchListener(new ClearedSceneTouchListener(this));
		
		homeButton = new ClearedHomeButton(this, scaleX(350), scaleY(330), scaleX(101f), scaleY(103f), GameTextures.getInstance().homeIconButtonSheet, vbom);
		background.attachChild(homeButton);
		
		nextButton = new NextLevelButton(this, scaleX(225), scaleY(330), scaleX(101f), scaleY(103f), GameTextures.getInstance().nextButtonSheet, vbom);
		// The next and map buttons share one position, so only one of them is attached and
		// registered below.
		mapButton = new LevelSelectButton(this, scaleX(225), scaleY(330), scaleX(101f), scaleY(103f), GameTextures.getInstance().mapIconButtonSheet, vbom);
		
		if(activity.episodeIndex == 0) {
			// Index 9 ends episode 0: the map button replaces next, and the longer title is shrunk
			// to 0.7 and recentred because its width changed.
			if(activity.levelIndex == 9) {
			    title.setText("Episode Cleared");
			    title.setScale(0.7f);
			    title.setPosition((background.getWidth()/2f)-(title.getWidth()/2f), scaleY(60));
			    background.attachChild(mapButton);
			    scene.registerTouchArea(mapButton);
			} else {
			    background.attachChild(nextButton);
			    scene.registerTouchArea(nextButton);
			}
		} else if(activity.episodeIndex == 1) {
			// Index 14 ends episode 1; the title is recentred for its new width but keeps the 1.2
			// scale. For an episode index other than 0 or 1, neither button is attached.
			if(activity.levelIndex == 14) {
				background.attachChild(mapButton);
				scene.registerTouchArea(mapButton);
				title.setText("Episode Cleared");
				title.setPosition((background.getWidth()/2f)-(title.getWidth()/2f), scaleY(60));
			} else {
				background.attachChild(nextButton);
			    scene.registerTouchArea(nextButton);
			}
		}
		
		replayButton = new ClearedReplayButton(this, scaleX(90), scaleY(330), scaleX(101f), scaleY(103f), GameTextures.getInstance().replayButtonSheet, vbom);
		background.attachChild(replayButton);
		
		// Home and replay are attached without touch areas. The TimerHandler calls the registrar
		// once the scene has been updated for 2 seconds, so those buttons receive no touch-area
		// events before then.
		scene.registerUpdateHandler(new TimerHandler(2f, new ClearedSceneTouchAreaRegistrar(this, scene)));
		return scene;
	}
	
	public Scene buildFailedScene(){
		// A failure still banks the collected coins. Progress is raised to levelIndex + 10 in
		// episode 1 and to levelIndex otherwise, one below what clearing the same level writes:
		// episode 0 level index 4 records 4, while clearing it records 5.
		int previousCompletion = Preferences.getInt2(activity.getApplicationContext(), Preferences.LEVELS_CLEARED_KEY, 0);
		int previousCoins = Preferences.getInt2(activity.getApplicationContext(), Preferences.COINS_EARNED_KEY, 0);
		Preferences.putInt2(activity.getApplicationContext(), Preferences.COINS_EARNED_KEY, previousCoins + activity.coinsCollected);
		
		if(activity.episodeIndex == 1) {
			if(previousCompletion < activity.levelIndex + 10)
				Preferences.putInt2(activity.getApplicationContext(), Preferences.LEVELS_CLEARED_KEY, activity.levelIndex + 10);
		} else {
			if(previousCompletion < activity.levelIndex)
				Preferences.putInt2(activity.getApplicationContext(), Preferences.LEVELS_CLEARED_KEY, activity.levelIndex);	
		}
		
		Scene scene = new Scene();
		scene.setBackgroundEnabled(false);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		
		scene.setOnSceneTouchListener(new FailedSceneTouchListener(this));

		Sprite backdrop = new Sprite(0, 0, width, height, GameTextures.getInstance().blankSheetIcon, vbom);
		scene.attachChild(backdrop);
		
		Sprite background = new Sprite((width/2f) - scaleX(250), 0, scaleX(550), scaleY(485), GameTextures.getInstance().dialogueBackgroundImage, vbom);
		scene.attachChild(background);
		
		// Without a character maximum, the text only has room for its initial string.
		Text title = new Text(0, 5, strokeFont, "failed", vbom);
		title.setPosition((background.getWidth()/2f)-(title.getWidth()/2f), scaleY(60));
		title.setScale(1.2f);
		background.attachChild(title);
		
		Text episode = new Text(0, 0, strokeFont, "Episode "+(activity.episodeIndex+1), vbom);
		episode.setPosition((background.getWidth()/2f)-(episode.getWidth()/2f), scaleY(200));
		episode.setScale(0.9f);
		background.attachChild(episode);
		
		Text level = new Text(0, 0, font, "level "+(activity.levelIndex+1), vbom);
		level.setPosition((background.getWidth()/2f)-(level.getWidth()/2f), scaleY(260));
		level.setScale(0.9f);
		background.attachChild(level);
		
		// The home, replay and store buttons get their touch areas from the registrar that the
		// 2-second timer below runs.
		homeButton = new FailedHomeButton(this, scaleX(350), scaleY(320), scaleX(101f), scaleY(103f), GameTextures.getInstance().homeIconButtonSheet, vbom);
		background.attachChild(homeButton);
		
		replayButton = new FailedReplayButton(this, scaleX(225), scaleY(320), scaleX(101f), scaleY(103f), GameTextures.getInstance().replayButtonSheet, vbom);
		background.attachChild(replayButton);
		
		storeButton = new StoreOpenButton(this, scaleX(90), scaleY(320), scaleX(101f), scaleY(103f), GameTextures.getInstance().shopButtonSheet, vbom);
		background.attachChild(storeButton);
		
		scene.registerUpdateHandler(new TimerHandler(2f, new FailedSceneTouchAreaRegistrar(this, scene)));
		return scene; 
	}
	
	public Scene buildPauseScene(){
		// Pausing writes the same progress values as a failure but leaves the coin total alone.
		int previousCompletion = Preferences.getInt2(activity.getApplicationContext(), Preferences.LEVELS_CLEARED_KEY, 0);
		if(activity.episodeIndex == 1) {
			if(previousCompletion < activity.levelIndex + 10)
				Preferences.putInt2(activity.getApplicationContext(), Preferences.LEVELS_CLEARED_KEY, activity.levelIndex + 10);
		} else {
			if(previousCompletion < activity.levelIndex)
				Preferences.putInt2(activity.getApplicationContext(), Preferences.LEVELS_CLEARED_KEY, activity.levelIndex);	
		}
		
        Scene scene = new Scene();
		scene.setBackgroundEnabled(false);
		scene.setTouchAreaBindingOnActionDownEnabled(true);
		scene.setOnSceneTouchListener(new PauseSceneTouchListener(this));

		Sprite backdrop = new Sprite(0, 0, width, height, GameTextures.getInstance().blankSheetIcon, vbom);
		scene.attachChild(backdrop);
		
		Sprite background = new Sprite((width/2f) - scaleX(250), 0, scaleX(550), scaleY(485), GameTextures.getInstance().dialogueBackgroundImage, vbom);
		
		Text title = new Text(0, 5, strokeFont, "pause", vbom);
		title.setPosition((background.getWidth()/2f)-(title.getWidth()/2f), scaleY(60));
		title.setScale(1.2f);
		background.attachChild(title);
		
		Text episode = new Text(0, 0, strokeFont, "Episode "+(activity.episodeIndex+1), vbom);
		episode.setPosition((background.getWidth()/2f)-(episode.getWidth()/2f), scaleY(200));
		episode.setScale(0.9f);
		background.attachChild(episode);
		
		Text level = new Text(0, 0, font, "level "+(activity.levelIndex+1), vbom);
		level.setPosition((background.getWidth()/2f)-(level.getWidth()/2f), scaleY(260));
		level.setScale(0.9f);
		background.attachChild(level);
		
		scene.attachChild(background);
		
		homeButton = new PauseHomeButton(this, scaleX(350), scaleY(320), scaleX(101f), scaleY(103f), GameTextures.getInstance().homeIconButtonSheet, vbom);
		background.attachChild(homeButton);
		
		resumeButton = new ResumeGameButton(this, scaleX(225), scaleY(320), scaleX(101f), scaleY(103f), GameTextures.getInstance().playButtonSheet, vbom);
		background.attachChild(resumeButton);
		
		replayButton = new PauseReplayButton(this, scaleX(90), scaleY(320), scaleX(101f), scaleY(103f), GameTextures.getInstance().replayButtonSheet, vbom);
		background.attachChild(replayButton);
		
		// Unlike the other two screens, the pause buttons are registered at once, with no delay.
		scene.registerTouchArea(resumeButton);
		scene.registerTouchArea(replayButton);
		scene.registerTouchArea(homeButton);
		return scene; 
	}
	
	
}
