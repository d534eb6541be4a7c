/*
 * Purchase button for a shop slot: pressed tile on down when enabled, and on up, if coins reach
 * the price in the tag and the user data is the enabled marker, it resets both tiles, restores the
 * icon's alpha and hands the purchase to the shop.
 */
package com.melsavia.halloween_attackmod;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class PurchaseButton extends AnimatedSprite {
	final ShopScene scene;

		private final AnimatedSprite pairedSprite;
		private final int index;

		PurchaseButton(ShopScene scene, float pX, float pY, float pWidth, float pHeight,
				ITiledTextureRegion pTiledTextureRegion,
				VertexBufferObjectManager vertexBufferObjectManager, 
				AnimatedSprite pairedSprite,
				int index) {
			super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vertexBufferObjectManager);
			this.scene = scene;
			this.pairedSprite = pairedSprite;
			this.index = index;
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.isActionDown()) {
				if(this.getUserData() == scene.enabledTag){
					this.setCurrentTileIndex(1);
				}
			}
			else if (pSceneTouchEvent.isActionUp()) {
				if(scene.coins >= this.getTag() && this.getUserData() == scene.enabledTag){
					this.setCurrentTileIndex(0);
					this.pairedSprite.setCurrentTileIndex(0);
					// Category 22 picks the weapon icon list, any other the item list; index must
					// be valid in that list.
					if(scene.currentCategory == 22){
						((Sprite)scene.weaponIconSprites.get(this.index)).setAlpha(1.0f);
					} else {
						((Sprite)scene.itemIconSprites.get(this.index)).setAlpha(1.0f);
					}
					// The shop receives category, price, slot index and true, and refreshButtons
					// runs right after.
					scene.purchase(scene.currentCategory,this.getTag(),this.index,true);
					scene.refreshButtons();
				}
				// Up events are consumed even when nothing was bought.
				return true;
			}
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		
	
}
