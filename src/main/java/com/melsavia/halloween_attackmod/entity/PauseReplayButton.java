/*
 * Replay button on the pause overlay: a release returns it to tile 0, removes the owner's backdrop
 * from the HUD, clears the HUD and game child scenes and calls resetLevel on the activity.
 */
package com.melsavia.halloween_attackmod.entity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Replay button that clears both child scenes on release and then refreshes the scene.
 */
class PauseReplayButton extends AnimatedSprite {
	
	/**
	 * Shared factory state: hud, backdrop, scene and activity are all read from here.
	 */
	final ResultScreenFactory owner;
	
	PauseReplayButton(ResultScreenFactory owner, float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		
		this.owner = owner;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		boolean actionConsumed = true;
		
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			this.setCurrentTileIndex(1);
		} 
		
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			this.setCurrentTileIndex(0);
			// Overlay removal comes before resetLevel, so the reset runs after the child scenes of
			// both the HUD and the game scene are cleared.
			owner.hud.detachChild(owner.backdrop);
			owner.hud.clearChildScene();
			owner.scene.clearChildScene();
			owner.activity.resetLevel();
		}
		
		else actionConsumed = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
		return actionConsumed;
		
	}
}
