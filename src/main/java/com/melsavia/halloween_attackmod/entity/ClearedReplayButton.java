/*
 * A two-tile replay button for the cleared-level result overlay: on release it detaches the
 * owner's backdrop from the HUD, clears the child scenes of the HUD and the game scene, and asks
 * the activity to reset the level; all of that state is read through the ResultScreenFactory
 * owner.
 */
package com.melsavia.halloween_attackmod.entity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Replay button that also restores its released tile when the touch leaves its area.
 */
class ClearedReplayButton extends AnimatedSprite {
	
	final ResultScreenFactory owner;

	ClearedReplayButton(ResultScreenFactory owner, float pX, float pY, float pWidth, float pHeight,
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
			// The backdrop goes first and then both child scenes, so resetLevel runs only after
			// the overlay is taken down.
			owner.hud.detachChild(owner.backdrop);
			owner.hud.clearChildScene();
			owner.scene.clearChildScene();
			owner.activity.resetLevel();
		} 
		
		else {
			// Moves and other non-down/up actions land here; a touch reported outside the sprite
			// puts tile 0 back so the button does not stay drawn as pressed.
			if (pSceneTouchEvent.isActionOutside()) this.setCurrentTileIndex(0);
			actionConsumed = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		
		return actionConsumed;
	};
	
}
