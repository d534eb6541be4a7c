/*
 * Shop tab that, on touch down, shows its pressed tile, moves the camera back to the origin and
 * asks the shop to select the category held in its tag. Touch up does nothing here, and all events
 * still reach the base sprite.
 */
package com.melsavia.halloween_attackmod;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class TabButton extends AnimatedSprite {
	final ShopScene scene;

		TabButton(ShopScene scene, float pX, float pY, float pWidth, float pHeight,
				ITiledTextureRegion pTiledTextureRegion,
				VertexBufferObjectManager vertexBufferObjectManager) {
			super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vertexBufferObjectManager);
			this.scene = scene;
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.isActionDown()) {
				this.setCurrentTileIndex(1);
				
				scene.camera.setCenter(0, 0);
				scene.selectCategory(this.getTag());
			}
			else if (pSceneTouchEvent.isActionUp()) {
			}
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		
	
}
