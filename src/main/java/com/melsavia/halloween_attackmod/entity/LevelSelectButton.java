/*
 * Level-selection button on the result overlay: on release it removes the backdrop, clears the HUD
 * and game child scenes, sets SceneManager.pendingScene to LEVEL_SELECTION and finishes the
 * owner's activity.
 */
package com.melsavia.halloween_attackmod.entity;

import com.melsavia.halloween_attackmod.SceneManager;
import com.melsavia.halloween_attackmod.manager.SceneType;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class LevelSelectButton extends AnimatedSprite {
	
	final ResultScreenFactory owner;
	LevelSelectButton(ResultScreenFactory owner, float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		this.owner = owner;
	} 
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		
		boolean actionConsumed = true;
	
		// This is a plain if, not an else-if, before the up check below: an ACTION_DOWN sets tile
		// 1 and then also reaches the final else, so the return value for a press comes from
		// AnimatedSprite.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			this.setCurrentTileIndex(1);
		}
		
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			this.setCurrentTileIndex(0);
			owner.hud.detachChild(owner.backdrop);
			owner.hud.clearChildScene();
			owner.scene.clearChildScene();
			// Cleanup of the overlay runs first, and pendingScene is written before finish() is
			// called.
			SceneManager.pendingScene = SceneType.LEVEL_SELECTION;	
			owner.activity.finish();
		} 

		else actionConsumed = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
		return actionConsumed;
	}
}
