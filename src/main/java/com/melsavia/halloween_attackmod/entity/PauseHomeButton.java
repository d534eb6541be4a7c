/*
 * Home button on the pause overlay: a press shows tile 1, and a release shows tile 0, saves
 * progress through the static GameActivity.instance, points SceneManager.pendingScene at MAIN and
 * finishes the owner's activity.
 */
package com.melsavia.halloween_attackmod.entity;

import com.melsavia.halloween_attackmod.GameActivity;
import com.melsavia.halloween_attackmod.SceneManager;
import com.melsavia.halloween_attackmod.manager.SceneType;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PauseHomeButton extends AnimatedSprite {

	final ResultScreenFactory owner;
	
	PauseHomeButton(ResultScreenFactory owner, float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		
		this.owner = owner;
	} 


	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		boolean actionConsumed = true;
		
		// Down and up return true; other actions return AnimatedSprite's result.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			this.setCurrentTileIndex(1);
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			this.setCurrentTileIndex(0);
			// Progress is saved before finish(), and through the static instance rather than
			// owner.activity; the result-screen home buttons make no such call.
			GameActivity.instance.saveProgress();
			SceneManager.pendingScene = SceneType.MAIN;
			owner.activity.finish();
		} else actionConsumed = super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		
		return actionConsumed;
	};

}
