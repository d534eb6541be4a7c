/*
 * Two-tile home button for the failed-level overlay: a press shows tile 1, a release shows tile 0,
 * points SceneManager.pendingScene at MAIN and finishes the owner's activity, and other actions
 * fall through to AnimatedSprite.
 */
package com.melsavia.halloween_attackmod.entity;

import com.melsavia.halloween_attackmod.SceneManager;
import com.melsavia.halloween_attackmod.manager.SceneType;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class FailedHomeButton extends AnimatedSprite {

	/**
	 * Built by ResultScreenFactory; only owner.activity is read, and only on release.
	 */
	final ResultScreenFactory owner;
	FailedHomeButton(ResultScreenFactory owner, float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean actionConsumed = true;
		
		// Returns true for down and up; for anything else the result of AnimatedSprite's default
		// handling is returned.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			this.setCurrentTileIndex(1);
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			this.setCurrentTileIndex(0);
			// Set before finish() so whatever reads pendingScene afterwards sees MAIN.
			SceneManager.pendingScene = SceneType.MAIN;
			owner.activity.finish();
		} else actionConsumed = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
		return actionConsumed;
	}
}
