/*
 * Resume button on the pause overlay: on release it removes the backdrop and both child scenes and
 * sets the activity's state to GameState.RUNNING, with no level reset.
 */
package com.melsavia.halloween_attackmod.entity;

import com.melsavia.halloween_attackmod.manager.GameState;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ResumeGameButton extends AnimatedSprite {

	final ResultScreenFactory owner;
	
	ResumeGameButton(ResultScreenFactory owner, float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		
		this.owner = owner;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		boolean actionConsumed = true;
		
		// Down and up return true; other actions get AnimatedSprite's default result.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			this.setCurrentTileIndex(1);
		} 
		
		else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			this.setCurrentTileIndex(0);
			owner.hud.detachChild(owner.backdrop);
			owner.hud.clearChildScene();
			owner.scene.clearChildScene();
			// Only the state field changes here; resetLevel is not called, unlike in the replay
			// buttons.
			owner.activity.state = GameState.RUNNING;
		}
		
		else actionConsumed = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
		return actionConsumed;
		
	};
}
