/*
 * Shows the loading image and an empty progress bar, loads the game's resources through
 * SceneManager, then registers a one-second timer. LoadingTimerCallback reads and updates
 * tickCount and progressBar on each tick until it disposes this scene and switches to the main
 * menu.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.entity.HealthBar;
import com.melsavia.halloween_attackmod.manager.GameTextures;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Loading scene that fills a progress bar over five one-second ticks, then moves to the main menu.
 */
public class LoadingScene extends Scene {
	// ================================================
	// VARIABLES
	// ================================================
	float screenWidth = 0;
	float screenHeight = 0;
	
	int tickCount = 0;
	
	// ================================================
	// OBJECTS
	// ================================================
	SceneManager sceneManager;
	HealthBar progressBar;

	// ================================================
	// CONSTRUCTOR
	// ================================================
	public LoadingScene(SceneManager sm, float w, float h, VertexBufferObjectManager vm){
		super();
		this.screenWidth = w;
		this.screenHeight = h;
		sceneManager = sm;
		
		Sprite bckImage = new Sprite(0, 0, w, h, GameTextures.getInstance().mainLoadingImage, vm);
		this.attachChild(bckImage);
		
		progressBar = new HealthBar(scaleWidth(320), h - scaleHeight(70),
				scaleWidth(380), scaleWidth(17), scaleHeight(5), null, vm, this, null, "scene");
		progressBar.setBackgroundColor(0.14f, 0.16f, 0.18f, 1f);
		progressBar.setBorderColor(0.66f, 0.23f, 0.23f, 1f);
		progressBar.setFillColor(1f, 0.3f, 0.01f, 1f);
		progressBar.setFillWidth(0f);
		
		// Resources load synchronously here, before the timer starts, so the five ticks run after
		// loading has finished.
		sceneManager.loadResources();
		
		TimerHandler timerHandler = new TimerHandler(1f, new LoadingTimerCallback(LoadingScene.this));
		registerUpdateHandler(timerHandler);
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
	
}
