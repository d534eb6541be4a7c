/*
 * Store button on a result overlay: on release it removes the owner's backdrop, clears the HUD and
 * game child scenes, sets SceneManager.pendingScene to STORE and finishes the activity.
 */
package com.melsavia.halloween_attackmod.entity;

import com.melsavia.halloween_attackmod.SceneManager;
import com.melsavia.halloween_attackmod.manager.SceneType;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class StoreOpenButton extends AnimatedSprite {
	
	/**
	 * The factory whose hud, backdrop, scene and activity fields are used on release.
	 */
	final ResultScreenFactory owner;

	StoreOpenButton(ResultScreenFactory owner, float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean actionConsumed = true;
		
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			this.setCurrentTileIndex(1);
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			this.setCurrentTileIndex(0);
			owner.hud.detachChild(owner.backdrop);
			owner.hud.clearChildScene();
			owner.scene.clearChildScene();
			// Written after the overlay teardown and before finish().
			SceneManager.pendingScene = SceneType.STORE;
			owner.activity.finish();
		} else actionConsumed = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
		return actionConsumed;
	}
	
}
