/*
 * Shop button that shows a pressed tile on touch down and, on touch up, leaves the shop for level
 * selection.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.manager.SceneType;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class ShopMapButton extends AnimatedSprite {
	final ShopScene scene;


		ShopMapButton(ShopScene scene, float pX, float pY, float pWidth, float pHeight,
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

				// The teardown order matches the other exit button: touch areas cleared, this
				// sprite disposed, camera reset to the origin and the shop's scene size, then a
				// fresh empty HUD set, all before the static current scene changes and the switch
				// is requested.
				scene.clearTouchAreas();
				this.dispose();
				scene.camera.setCenter(0,0);
				scene.camera.setBounds(0, 0, scene.sceneWidth, scene.sceneHeight);
				scene.camera.setHUD(new HUD());
				SceneManager.currentScene = SceneType.LEVEL_SELECTION;
				SceneManager.instance.changeScene(SceneManager.currentScene);

			}
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		
	
}
