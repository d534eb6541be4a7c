/*
 * Builds the scrollable level map: a strip of repeated backgrounds that bounds the camera, a
 * candle cursor, sign posts, and two episodes of grave buttons (10, then 15), each with a number,
 * a lock, a decor sprite and a bones sprite. Buttons go into levelSprites, and their bones and
 * decor go into bonesGroup and decorGroup, all in the same order, so one global index (0–9 first
 * episode, 10–24 second) addresses all three. The constructor then reads the saved cleared count
 * and calls unlockLevels, which recolours, unlocks and registers the reached levels and moves the
 * camera to the last one. Horizontal drags scroll the camera, and canLaunchLevel gates LevelButton
 * launches.
 */
package com.melsavia.halloween_attackmod;

import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.melsavia.halloween_attackmod.manager.GameTextures;
import com.melsavia.halloween_attackmod.manager.Preferences;

import java.util.ArrayList;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class LevelSelectScene extends Scene implements IOnSceneTouchListener {
	
	// ================================================
	// CONSTANTS
	// ================================================
	public static int LUCKY_NUMBER = 777;
	
	// ================================================
	// VARIABLES
	// ================================================
	float touchStartX;
	/**
	 * touchStartX and touchStartY hold the pointer position in raw screen pixels from the last
	 * down or move event.
	 */
	float touchStartY;
	float deltaX;
	float deltaY;
	/**
	 * Multiplier on horizontal drags: a 10-pixel finger move shifts the camera centre by 20 units.
	 */
	int scrollSpeed = 2;
	/**
	 * Number of 2048-unit background sprites placed side by side; it also sets the camera's right
	 * bound.
	 */
	int backgroundCount = 3;
	
	/**
	 * bonesGroup gets one bones sprite per level, so this must be at least 25 (10 + 15 levels).
	 */
	int bonesGroupCapacity = 25;
	/**
	 * decorGroup gets exactly one decor sprite per level (hidden if the level has none), so this
	 * must also cover 25.
	 */
	int decorGroupCapacity = 30;
	
	/**
	 * Set by createEpisode before each addBones call to pick the bones orientation: true for even
	 * indices within an episode.
	 */
	boolean facingLeft = false;
	
	AnimatedSprite cursorSprite = null;
	/**
	 * Holds every LevelButton from both episodes in creation order; addSignSprites reads entries 9
	 * and 24, and unlockLevels and moveCameraToLevel index it by global level number.
	 */
	ArrayList levelSprites = new ArrayList();
	
	/**
	 * Set on every finger lift in onSceneTouchEvent and cleared by a leftward drag; LevelButton
	 * starts a level only while it is true.
	 */
	public boolean canLaunchLevel = false;
	
	// ================================================
	// SCENE OBJECTS
	// ================================================
	SpriteGroup backgroundGroup = null;
	SpriteGroup bonesGroup;
	SpriteGroup decorGroup;
	SceneManager sceneManager = null;
	VertexBufferObjectManager vertexBufferManager;
	
	// ================================================
	// OTHERS
	// ================================================
	float screenWidth = 0;
	float screenHeight = 0;
	BoundCamera camera = null;
	
	// ================================================
	// CONSTRUCTOR
	// ================================================
	public LevelSelectScene(SceneManager sm, BoundCamera cam, float w, float h, VertexBufferObjectManager vm){
		super();
		this.sceneManager = sm;
		this.vertexBufferManager = vm;
		this.screenWidth = w;
		this.screenHeight = h;
		this.camera = cam;
		
		// With binding on, move and up events keep going to the touch area that received the down,
		// even after the finger leaves it.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setBackgroundEnabled(true);
		
		// Add scrolling background
		backgroundGroup = new SpriteGroup(0, 0, GameTextures.getInstance().repeatingBackgroundAtlas, backgroundCount, this.vertexBufferManager);	
		
		for(int i = 0; i < backgroundCount; i++){
			// Each tile is scaleWidth(2048) wide at i times that width; with screenWidth 1024 the
			// three tiles start at 0, 2048 and 4096.
			Sprite sprite = new Sprite(i * scaleWidth(2048), 0, scaleWidth(2048), screenHeight, GameTextures.getInstance().backgroundImage, this.vertexBufferManager);
			backgroundGroup.attachChild(sprite);
		}
		attachChild(backgroundGroup);
		// The bounds cover the whole strip, 3 × 2048 design units wide and one screen high, so
		// neither drags nor moveCameraToLevel can show past its ends.
		this.camera.setBounds(0, 0, scaleWidth(2048) * backgroundCount, screenHeight);
		this.camera.setBoundsEnabled(true);
				
		this.setOnSceneTouchListener(this);
		
		// Add candle cursor
		cursorSprite = new AnimatedSprite(0, 0, scaleWidth(70), scaleHeight(150), GameTextures.getInstance().candleSheet, this.vertexBufferManager);
		// Loops the candle animation at 500 ms per frame.
		cursorSprite.animate(500, true);
		cursorSprite.setZIndex(4);
		attachChild(cursorSprite);
		
		// Add groups
		bonesGroup = new SpriteGroup(0, 0, GameTextures.getInstance().effectsAtlas, bonesGroupCapacity, this.vertexBufferManager);
		decorGroup = new SpriteGroup(0, 0, GameTextures.getInstance().monsterAtlas, decorGroupCapacity, this.vertexBufferManager);
		
		// Add levels
		createEpisode(0); // = 10 levels
		createEpisode(1); // = 15 levels
		SceneManager.instance.addParticles();
		
		// Add others
		addSignSprites(3);
		
		bonesGroup.setZIndex(1);
		decorGroup.setZIndex(2);
		
		attachChild(bonesGroup);
		attachChild(decorGroup);
		
		
		// Applies the z-indices: backgrounds at the default 0, bones 1, decor 2, buttons 3, cursor
		// 4, so buttons draw over their decor and bones.
		sortChildren();
		
		// DISPLAY CLEARED LEVELS
		int c = Preferences.getInt2(sceneManager.getApplicationContext(), Preferences.LEVELS_CLEARED_KEY, 0);	
		// With no saved value the default 0 unlocks only the first grave and centres the camera on
		// it.
		unlockLevels(c);
	}
 
	// ================================================
	// METHODS
	// ================================================
	
	private void addBones(float x, float y) {
		// The bones sprite starts on tile 1; unlockLevels switches it to tile 0 once its level is
		// reached.
		AnimatedSprite aSprite = new
				AnimatedSprite(x, y, 
				scaleWidth(90),
				scaleHeight(54), 
				GameTextures.getInstance().bonesSheet, this.vertexBufferManager);
		
		// Flip when facing left
		if(facingLeft){
			// A left-facing bones sprite is mirrored and raised by scaleHeight(80) from the
			// position the caller passed.
			aSprite.setScaleX(-1);
			aSprite.setPosition(x, y - scaleHeight(80));
			aSprite.setFlippedHorizontal(true);
		}
		
		aSprite.setCurrentTileIndex(1);
		bonesGroup.attachChild(aSprite);
	}

	/** Adds monsters and other decorations to levels for each episode
	 * 
	 * @param episodeIndex
	 * @param levelIndex
	 * @param lwSprite: the level sprite as a base
	 */
	private void addLevelDecor(int episodeIndex, int levelIndex, Sprite lwSprite) {
		// The defaults place a scaleWidth(60) × scaleWidth(90) sprite scaleWidth(70) right of the
		// button and a third of its height down; at scale 1, a 150-high button at (402, 300) gets
		// decor at (472, 350). Each case overrides size, position, sheet and starting tile, and a
		// case that sets no sheet leaves tsr null.
		TiledTextureRegion tsr = null;
		int tileIndex = 0;
		
		float sprW = scaleWidth(60);
		float sprH = scaleWidth(90);
		
		float startX = lwSprite.getX() + scaleWidth(70);
		float startY = lwSprite.getY();
		
		float pY = startY + lwSprite.getHeight()/3;
		
		// Index 0 is the first episode; any other index takes the default branch and uses the
		// second episode's decor table.
		switch(episodeIndex){
		case 0: // Episode 1			
			switch(levelIndex){
			case 0: // level 1
				tsr = GameTextures.getInstance().skeletonSheet;
				tileIndex = 9;
				break;
			case 1: // level 2
				sprW = scaleWidth(104.5f);
				sprH = scaleHeight(57);
				startX = lwSprite.getX();
				pY = lwSprite.getY() - lwSprite.getHeight()/3;
				
				tsr = GameTextures.getInstance().batSheet;
				tileIndex = 0;
				break;
			case 2: // level 3
				startX = lwSprite.getX() + scaleWidth(50);
				
				tsr = GameTextures.getInstance().frankensteinSheet;
				tileIndex = 3;
				break;
			case 3: // level 4
				sprW = scaleWidth(70);
				sprH = scaleHeight(100);
				
				tsr = GameTextures.getInstance().zombieSheet;
				tileIndex = 0;
				break;
			case 4: // level 5
				sprW = scaleWidth(104.5f);
				sprH = scaleHeight(65);
				startX = lwSprite.getX();
				pY = lwSprite.getY() - lwSprite.getHeight()/2.5f;
				
				tsr = GameTextures.getInstance().witchSheet;
				tileIndex = 0;
				break;
			case 5: // level 6
				tileIndex = 0;
				break;
			case 6: // level 7
				sprW = scaleWidth(70);
				startX = lwSprite.getX() - scaleWidth(60);
				
				tsr = GameTextures.getInstance().jasonSheet;
				tileIndex = 2;
				break;
			case 7: // level 8
				tileIndex = 0;
				break;
			case 8: // level 9
				sprW = scaleWidth(70);
				sprH = scaleHeight(100);
				startX = lwSprite.getX() - scaleWidth(60);
				
				tsr = GameTextures.getInstance().chuckySheet;
				tileIndex = 5;
				break;
			case 9: // level 10
				sprW = scaleWidth(80);
				sprH = scaleHeight(110);
				
				tileIndex = 0;
				break;
			}
			break;
		default: // Episode 2
			switch(levelIndex){
			case 0: // level 11
				tsr = GameTextures.getInstance().treeSheet;
				tileIndex = 0;
				break;
			case 1:
				sprW = scaleWidth(74);
				sprH = scaleHeight(77);
				
				tsr = GameTextures.getInstance().scareCrowSheet;
				tileIndex = 0;
				break;
			case 2:
				tileIndex = 0;
				break;
			case 3:
				sprW = scaleWidth(77);
				sprH = scaleHeight(47);
				startX = lwSprite.getX();
				pY = lwSprite.getY() - lwSprite.getHeight()/3;
				
				tsr = GameTextures.getInstance().beeSheet;
				tileIndex = 0;
				break;
			case 4:
				sprW = scaleWidth(104.5f);
				sprH = scaleHeight(65);
				startX = lwSprite.getX();
				pY = lwSprite.getY() - lwSprite.getHeight()/2.5f;
				
				tileIndex = 0;
				break;
			case 5:
				sprW = scaleWidth(90);
				sprH = scaleHeight(95);
				startX = lwSprite.getX() - scaleWidth(60);
				
				tsr = GameTextures.getInstance().butcherSheet;
				tileIndex = 2;
				break;
			case 6:
				tileIndex = 0;
				break;
			case 7:
				sprW = scaleWidth(94);
				sprH = scaleHeight(65);
				pY = lwSprite.getY() - lwSprite.getHeight()/3;
				
				tsr = GameTextures.getInstance().ghostSheet;
				tileIndex = 0;
				break;
			case 8:
				tileIndex = 0;
				break;
			case 9:
				sprW = scaleWidth(100);
				sprH = scaleHeight(130);
				startX = lwSprite.getX() - scaleWidth(60);
				
				tsr = GameTextures.getInstance().draculaSheet;
				tileIndex = 3;
				break;
			case 10:
				sprW = scaleWidth(100);
				sprH = scaleHeight(130);
				startX = lwSprite.getX();
				pY = lwSprite.getY() - lwSprite.getHeight()/2.5f;
				
				tsr = GameTextures.getInstance().porcupineSheet;
				tileIndex = 0;
				break;
			case 11:
				tileIndex = 0;
				break;
			case 12:
				sprW = scaleWidth(80);
				sprH = scaleHeight(70);
				startX = lwSprite.getX() - scaleWidth(60);
				
				tsr = GameTextures.getInstance().jokerSheet;
				tileIndex = 0;
				break;
			case 13:
				sprW = scaleWidth(120);
				sprH = scaleHeight(150);
				startX = lwSprite.getX();
				pY = lwSprite.getY() - lwSprite.getHeight()/2.5f;
				
				tsr = GameTextures.getInstance().draculaSheet;
				tileIndex = 3;
				break;
			case 14:
				sprW = scaleWidth(80);
				sprH = scaleHeight(110);
				
				tsr = GameTextures.getInstance().werewolfSheet;
				tileIndex = 3;
				break;
			}
			
			break;
		}
		
		// The figure starts tinted black, and unlockLevels resets its colour to white once the
		// level is reached.
		if (tsr != null){
			AnimatedSprite aSprite = new
					AnimatedSprite(startX, pY, 
					sprW,
					sprH, 
					tsr, this.vertexBufferManager);
			
			// Set effect object to appear black instead of white
			aSprite.setColor(Color.BLACK);
	
			aSprite.setCurrentTileIndex(tileIndex);
			decorGroup.attachChild(aSprite);
		} else {
			// just attach a placeholder sprite
			AnimatedSprite aSprite = new
			AnimatedSprite(startX, pY, 
			sprW,
			sprH, 
			GameTextures.getInstance().beeSheet, this.vertexBufferManager);
			aSprite.setVisible(false);
			decorGroup.attachChild(aSprite);
		}		
	}

	private void createEpisode(int episodeIndex){
		// yArray holds the two alternating rows; both episodes use half and a third of the screen
		// height.
		float[] yArray = new float[2];
		
		float startOffset = scaleWidth(50);
		float spriteY = screenHeight/2;
		float spriteH = scaleHeight(150);
		float spriteW = scaleWidth(102);
		
		TiledTextureRegion tsr = null;
		// numTiles stays 0 for an episode index other than 0 or 1, so no buttons are created for
		// it.
		int numTiles = 0;
		
		// Episode Specific
		switch(episodeIndex){
		case 0: // 10 levels
			yArray[0] = screenHeight/2;
			yArray[1] = screenHeight/3;
			
			startOffset = scaleWidth(250);
			spriteY = screenHeight/2;
			spriteH = scaleHeight(150);
			spriteW = scaleWidth(102);
			
			numTiles = 10;
			tsr = GameTextures.getInstance().gravesSheet;
			break;
		case 1: // 15 levels
			yArray[0] = screenHeight/2;
			yArray[1] = screenHeight/3;
			
			startOffset = scaleWidth(2710);
			spriteY = screenHeight/2;
			spriteH = scaleHeight(150);
			spriteW = scaleWidth(102);
			
			numTiles = 15;
			tsr = GameTextures.getInstance().gravesSheet;
			break;
		default:
			break;
		}
		
		for(int i = 0; i < numTiles; i++){
			// Even indices sit on the lower row and face left; odd indices sit a sixth of the
			// screen higher and face right.
			if(i == 0 || i % 2 == 0){
				spriteY = yArray[0];
				facingLeft = true;
			} else {
				spriteY = yArray[1];
				facingLeft = false;
			}
			
			// X is (i+1)·50 + 102 + i·150 + offset in design units, so buttons are 200 apart: at
			// scale 1, episode 0 starts at 402, 602, …, and episode 1 starts at 2862 and ends at
			// 5662 for i = 14.
			AnimatedSprite xSprite = new LevelButton(this, 
					(i + 1)*scaleWidth(50) + spriteW + i*scaleWidth(50*3) + startOffset, 
					spriteY, 
					spriteW, 
					spriteH, 
					tsr, this.vertexBufferManager, episodeIndex);
			
			float numberX = scaleWidth(25);
			// From the tenth button of an episode on, the number sprite sits 5 units further left.
			if(i > 8){
				numberX = scaleWidth(20);
			}
			// Add number
			AnimatedSprite numberSprite = new AnimatedSprite(numberX, xSprite.getHeight()/3, 
					scaleWidth(40), scaleHeight(40), GameTextures.getInstance().numbersSheet, this.vertexBufferManager);
			// Level i uses numbers tile i·2; moveCameraToLevel later advances the current level's
			// tile by one.
			numberSprite.setCurrentTileIndex(i*2);
			// Attach order makes the number child 0 and the lock child 1; unlockLevels and
			// moveCameraToLevel reach them by those indices.
			xSprite.attachChild(numberSprite);
			
			// lock image
			Sprite locker = new Sprite(scaleWidth(5), scaleHeight(15), 
					scaleWidth(70), scaleHeight(80), GameTextures.getInstance().lockImage, this.vertexBufferManager);
			xSprite.attachChild(locker);
			
			// add level decor i.e. enemies, objects, etc.
			addLevelDecor(episodeIndex, i, xSprite);
			addBones(xSprite.getX() - xSprite.getWidth(), xSprite.getY() + scaleWidth(120));
			
			/* ADD LEVEL SPRITE BASE */
			xSprite.setTag(i);
			xSprite.setZIndex(3);
			xSprite.setCurrentTileIndex(0);
			
			attachChild(xSprite);
			
			/* SAVE LEVEL BUTTONS */
			levelSprites.add(xSprite);
		}
	}
	
	public float scaleWidth(float n){
		// n is in a 1024-wide design space, and the two factors of 100 cancel: with screenWidth
		// 1280, scaleWidth(50) = 50/1024 × 1280 = 62.5.
		return (((100 * n/1024)*screenWidth)/100);
	}
	
	/**
	 * Unlocks levels 0..n inclusive, relying on bonesGroup, decorGroup and levelSprites sharing
	 * the same per-level indices; n must be below levelSprites.size().
	 */
	public void unlockLevels(int n) {
		// The loop runs up to n inclusive, so a saved count of 3 unlocks global levels 0–3 and
		// moves the camera to level 3.
		for(int i = 0; i < n+1; i++){
			AnimatedSprite s = (AnimatedSprite)bonesGroup.getChildByIndex(i);
			AnimatedSprite o = (AnimatedSprite)decorGroup.getChildByIndex(i);
			AnimatedSprite button = (AnimatedSprite)levelSprites.get(i);
			
			s.setCurrentTileIndex(0);
			o.setColor(1, 1, 1, 1);
			// These global indices are the levels whose decor is the bat, witch, tree, bee and
			// ghost (first-episode levels 1 and 4, second-episode 0, 3 and 7); they loop at 150 ms
			// per frame.
			if(i == 1 || i == 17 || i == 13 || i == 4 || i == 10)
				o.animate(150, true);
			
			if(i == 23){
				// Index 23 is the second episode's twelfth-index decor, a dracula sprite; it loops
				// frames 5 to 13, nine durations holding the first frame for 500 ms.
				o.animate(new long[]{500, 150, 150, 150, 150, 150, 150, 150, 150}, 5, 13, true);
			}
			
			button.setCurrentTileIndex(1);
			// Hides the lock; registering the button is what lets it receive touches, so locked
			// graves never reach LevelButton.
			button.getChildByIndex(1).setVisible(false);

			registerTouchArea(button);
		}
		moveCameraToLevel(n);
	}
	
	public float scaleHeight(float n){
		// n is in a 600-high design space: with screenHeight 720, scaleHeight(150) = 150/600 × 720
		// = 180.
		return (((100 * n/600)*screenHeight)/100);
	}
	
	public void moveCameraToLevel(int index) {
		AnimatedSprite laststartedSprite = (AnimatedSprite)levelSprites.get(index);
		AnimatedSprite mcSprite = (AnimatedSprite) laststartedSprite.getChildByIndex(0);

		// Places the candle a seventh of the button width in from the button's left edge.
		cursorSprite.setPosition(laststartedSprite.getX() + laststartedSprite.getWidth()/7,
				laststartedSprite.getY());
		// The requested Y of screenHeight is clamped by the camera bounds, so the view keeps the
		// full strip height.
		camera.setCenter(laststartedSprite.getX(), screenHeight);
		
		// unlockLevels set every reached button to tile 1; this sets only the latest one back to
		// tile 0.
		laststartedSprite.setCurrentTileIndex(0);
		
		addLevelEffect(index);
		// Steps the number sprite from tile i·2 to i·2+1. Repeated calls for the same level stack
		// effect sprites and keep advancing this tile.
		mcSprite.setCurrentTileIndex(mcSprite.getCurrentTileIndex() + 1);
	}

	public void addLevelEffect(int i) {
		// Attaches an animated sprite a quarter of the button width to its left and
		// scaleHeight(130) above it, tinted orange, with 300 ms frames.
		AnimatedSprite base = (AnimatedSprite)levelSprites.get(i);
		
		// Add effect
		AnimatedSprite effectSprite = new AnimatedSprite(base.getX() - base.getWidth()/4,
				base.getY() - scaleHeight(130),
				scaleWidth(127), scaleHeight(108), GameTextures.getInstance().startHereSheet,
				this.vertexBufferManager);
		effectSprite.setColor(1f, 0.47f, 0, 1f);
		effectSprite.setZIndex(5);
		effectSprite.animate(300);
		
		attachChild(effectSprite);
	}

	public void addSignSprites(int numSprites) {
		// Positions are fixed for three signs, so numSprites above 3 would index past signX. The
		// first sign sits near the left edge; the others sit 160 and 110 units past the right
		// edges of levels 9 and 24.
		float signX[] = new float[3];
		signX[0] = scaleWidth(20);
		signX[1] = ((AnimatedSprite)levelSprites.get(9)).getX() + ((AnimatedSprite)levelSprites.get(9)).getWidth() + scaleWidth(160);
		signX[2] = ((AnimatedSprite)levelSprites.get(24)).getX() + ((AnimatedSprite)levelSprites.get(24)).getWidth() + scaleWidth(110);
		
		TextureRegion tr = null;
		
		for(int i = 0; i < numSprites; i++){
			switch(i){
			case 0:
				tr = GameTextures.getInstance().episode1Image;
				break;
			case 1:
				tr = GameTextures.getInstance().episode2Image;
				break;
			case 3:
				tr = GameTextures.getInstance().episode2Image;
				break;
			}
			
			Sprite sprite = new Sprite(signX[i], screenHeight/4,
					scaleWidth(270), scaleHeight(300),
					tr, vertexBufferManager);
			
			// Provide text message for third sign
			if( i == 2){
				sprite.setColor(Color.BLACK);
				Text text = new Text(scaleWidth(30), scaleHeight(130),
						sceneManager.gameFont, "Coming Soon...", vertexBufferManager);
				sprite.attachChild(text);
			}
			
			attachChild(sprite);
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		boolean handled = true;
		
		int action = MotionEventCompat.getActionMasked(event.getMotionEvent());
		float touchX = event.getX();
		float touchY = event.getY();
		
		switch(action){
		case MotionEvent.ACTION_DOWN:
	        // Raw screen coordinates are used, so the drag delta does not change as the camera
	        // moves under the finger.
	        touchStartX = event.getMotionEvent().getX();
	        touchStartY = event.getMotionEvent().getY();
			break;
		case MotionEvent.ACTION_UP:
			// Lifting re-arms launching and returns false, leaving the event unclaimed.
			canLaunchLevel = true;
			handled = false;
			break;
		case MotionEvent.ACTION_MOVE:
			handled = true;
	        
	        // Reverse displacement and apply scroll speed
	        float currentTouchX = event.getMotionEvent().getX();
	        float currentTouchY = event.getMotionEvent().getY();
	        deltaX = currentTouchX - touchStartX;
	        deltaY = currentTouchY - touchStartY;
	        // The camera moves opposite to the finger. Dragging left by 10 pixels gives deltaX −10
	        // and cx = centre + 20, which is more than 5 past the centre, so launching is
	        // cancelled; a rightward drag lowers cx and leaves the flag as it was.
	        float cx = camera.getCenterX() - deltaX * scrollSpeed;
	        float cy = camera.getCenterY() - deltaY;
	        
	        if(cx > camera.getCenterX() + 5){
	        	canLaunchLevel = false;
	        }
	        
	        // Only the X centre changes; cy is computed but not applied, so the view never scrolls
	        // vertically.
	        camera.setCenter(cx, camera.getCenterY());
	         
	        // The start point advances on every move, so each event scrolls by the change since
	        // the previous event.
	        touchStartX = currentTouchX;
	        touchStartY = currentTouchY;
			break;
		default:
			handled = false;
			break;
		}
		
		
		return handled;
	}
}
