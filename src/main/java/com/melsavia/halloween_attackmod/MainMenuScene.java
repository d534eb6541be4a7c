/*
 * Main menu: a background image, particles from SceneManager, and three MenuButtons stacked
 * vertically, after which the background music starts looping. Each button's tag holds its idle
 * tile; MenuButton shows the next tile while pressed. This scene's touch listener puts back the
 * idle tile of any button the finger is no longer over, so sliding off a button un-presses it.
 */
package com.melsavia.halloween_attackmod;


import com.melsavia.halloween_attackmod.manager.GameTextures;
import com.melsavia.halloween_attackmod.manager.MusicManager;

import java.util.ArrayList;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class MainMenuScene extends Scene implements IOnSceneTouchListener{
	
	// ================================================
	// CONSTANTS
	// ================================================
	/** Advanced on each store visit; wraps back to 0 after 2 */
	 public static int storeVisitCount = -1;
	
	// ================================================
	// VARIABLES
	// ================================================
	float screenWidth = 0;
	float screenHeight = 0;
	
	/**
	 * Holds the three MenuButtons for the idle-tile check in onSceneTouchEvent.
	 */
	ArrayList buttons = new ArrayList();
	
	// ================================================
	// OBJECTS
	// ================================================
	VertexBufferObjectManager vertexBufferManager;
	
	// ================================================
	// CONSTRUCTOR
	// ================================================
	public MainMenuScene(float w, float h, VertexBufferObjectManager vt){
		super();
		this.screenWidth = w;
		this.screenHeight = h;
		this.vertexBufferManager = vt;

		Sprite bkg = new Sprite(0, 0, w, h, GameTextures.getInstance().mainBackgroundImage, vt);
		attachChild(bkg);

		SceneManager.instance.addParticles();
		
		addButtons();

		
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);

		this.setOnSceneTouchListener(this);
		
		MusicManager.getInstance().playMusic(MusicManager.getInstance().backgroundMusic, true);
	}
	
	// ================================================
	// METHODS
	// ================================================
	private void addButtons() {
		float spaceY = 0;
		int tileIndex = 0;
		
		// At design y 160, 295 and 435 the buttons take idle tiles 0, 2 and 4; the odd tiles
		// between them are the pressed looks that MenuButton shows.
		for(int i = 0; i < 3; i++){
			switch(i){
			case 0:
				spaceY = scaleHeight(160);
				tileIndex = 0;
				break;
			case 1:
				spaceY = scaleHeight(295);
				tileIndex = 2;
				break;
			case 2:
				spaceY = scaleHeight(435);
				tileIndex = 4;
				break;
			}
			
			AnimatedSprite button = new MenuButton(this, scaleWidth(380), spaceY, scaleWidth(300), scaleHeight(130), GameTextures.getInstance().mainButtonsSheet, vertexBufferManager);
			button.setCurrentTileIndex(tileIndex);
			// The tag equals the idle tile; MenuButton also uses it to choose the destination
			// scene.
			button.setTag(tileIndex);
			
			buttons.add(button);
			attachChild(button);
			// Touch binding, enabled in the constructor, keeps move and up events going to the
			// button that received the down.
			registerTouchArea(button);
		}
	}
	
	// ================================================
	// CLASS METHODS
	// ================================================
	public float scaleWidth(float n){
		// Converts a size from 1024-wide design units to screen pixels; the factors of 100 cancel.
		return (((100 * n/1024)*screenWidth)/100);
	}
	
	public float scaleHeight(float n){
		// Same conversion from 600-high design units.
		return (((100 * n/600)*screenHeight)/100);
	}
	
	// ================================================
	// TOUCH INTERFACE
	// ================================================
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();
		
		// Restore the idle tile of every button the touch is not over
		for(int i = 0; i < buttons.size(); i++){
			if(!((AnimatedSprite)buttons.get(i)).contains(touchX, touchY)){
				((AnimatedSprite)buttons.get(i)).setCurrentTileIndex(((AnimatedSprite)buttons.get(i)).getTag());
			} 
		}
		
		// Always returns false so the event is never claimed here.
		return false;
	}

}
