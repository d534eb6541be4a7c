/*
 * Shop button that shows a pressed tile on touch down and, on touch up, leaves the shop for the
 * main scene.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.manager.SceneType;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ShopHomeButton extends AnimatedSprite {
	final ShopScene scene;


		ShopHomeButton(ShopScene scene, float pX, float pY, float pWidth, float pHeight,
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
			}
			else if (pSceneTouchEvent.isActionUp()) {
				this.setCurrentTileIndex(0);

				// Before switching, the shop's touch areas are cleared, this sprite is disposed,
				// the camera returns to the origin with bounds of the shop's scene size, and an
				// empty HUD replaces the current one, so nothing from the shop stays touchable or
				// drawn over the next scene.
				scene.clearTouchAreas();
				this.dispose();
				scene.camera.setCenter(0,0);
				scene.camera.setBounds(0, 0, scene.sceneWidth, scene.sceneHeight);
				scene.camera.setHUD(new HUD());
				SceneManager.currentScene = SceneType.MAIN;
				SceneManager.instance.changeScene(SceneManager.currentScene);

			}
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		
	
}
