/*
 * Replay button for the failed-level overlay: a press shows tile 1, and a release shows tile 0 and
 * tears the overlay down before calling resetLevel on the owner's activity.
 */
package com.melsavia.halloween_attackmod.entity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Replay button that removes the overlay and its child scenes on release, then rebuilds the game
 * scene.
 */
class FailedReplayButton extends AnimatedSprite {
	
	/**
	 * Source of the hud, backdrop, scene and activity used on release.
	 */
	final ResultScreenFactory owner;

	FailedReplayButton(ResultScreenFactory owner, float pX, float pY, float pWidth, float pHeight,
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
		} 
		
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			this.setCurrentTileIndex(0);
			// The order is backdrop off the HUD, then the HUD and game child scenes cleared, then
			// resetLevel, so the level reset comes last, after the overlay is gone.
			owner.hud.detachChild(owner.backdrop);
			owner.hud.clearChildScene();
			owner.scene.clearChildScene();
			owner.activity.resetLevel();
		} 
		
		else actionConsumed = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
		return actionConsumed;
	}
	
}
