/*
 * Next-level button on the cleared-level overlay: on release it tears down the overlay, advances
 * the activity's levelIndex, fetches that level from the episode and then calls resetLevel.
 */
package com.melsavia.halloween_attackmod.entity;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class NextLevelButton extends AnimatedSprite {
	
	/**
	 * Gives access to hud, backdrop and scene, and to the activity whose levelIndex and level
	 * fields are changed on release.
	 */
	final ResultScreenFactory owner;
	
	NextLevelButton(ResultScreenFactory owner, float pX, float pY, float pWidth, float pHeight,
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
			owner.hud.detachChild(owner.backdrop);
			owner.hud.clearChildScene();
			owner.scene.clearChildScene();
			// reset the round state and load the next level
			// The index goes up before loading, so from level 3 the level at index 4 is loaded.
			owner.activity.levelIndex++;
			// getLevel receives the incremented index as it is, so a next level must exist in the
			// episode; level is replaced before resetLevel, so resetLevel runs with the new level
			// already set.
			owner.activity.level = owner.activity.episode.getLevel(owner.activity.levelIndex);
			owner.activity.resetLevel();
		}
		
		else actionConsumed = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
		return actionConsumed;
	}
}
