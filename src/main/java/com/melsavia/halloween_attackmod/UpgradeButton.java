/*
 * Upgrade button for one weapon or item, found by index in the shop's parallel lists. Its tag
 * holds the price, and its user data must be the shop's enabled marker for it to react on down or
 * up.
 */
package com.melsavia.halloween_attackmod;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class UpgradeButton extends AnimatedSprite {
	final ShopScene scene;

		private final AnimatedSprite pairedSprite;
		private final int index;

		UpgradeButton(ShopScene scene, float pX, float pY, float pWidth, float pHeight,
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
				// Release upgrades only when coins cover the price, e.g. 150 coins with tag 100
				// passes and 90 does not; it then resets this and the paired sprite's tile and
				// restores full icon alpha. Category 22 uses the weapon lists, any other category
				// the item lists.
				if(scene.coins >= this.getTag() && this.getUserData() == scene.enabledTag){
					this.setCurrentTileIndex(0);
					this.pairedSprite.setCurrentTileIndex(0);
					if(scene.currentCategory == 22){
						((Sprite)scene.weaponIconSprites.get(this.index)).setAlpha(1.0f);
						// Level sprites have at most six steps.
						if(((AnimatedSprite)scene.weaponLevelSprites.get(this.index)).getCurrentTileIndex() < 6){
							// A level tile of 5 still upgrades; at 6 the release only resets tiles
							// and alpha.
							scene.upgradeLevel(this.getTag(), scene.currentCategory, index,true);
							scene.refreshButtons();
						}
					} else {
						((Sprite)scene.itemIconSprites.get(this.index)).setAlpha(1.0f);
						if(((AnimatedSprite)scene.itemLevelSprites.get(this.index)).getCurrentTileIndex() < 6){
							scene.upgradeLevel(this.getTag(), scene.currentCategory, index,true);
							scene.refreshButtons();
						}
					}
				}
				// The up event is consumed whether or not an upgrade happened, so the base sprite
				// never sees it; down events fall through.
				return true;
			}
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
		}
		
	
}
