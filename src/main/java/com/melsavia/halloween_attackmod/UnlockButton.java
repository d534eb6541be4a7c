/*
 * Unlock button for one shop slot; on a qualifying release it pays the price held in its tag,
 * swaps the slot's unlock button for its upgrade button, and saves both the coin total and the
 * unlock flag.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.manager.Preferences;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class UnlockButton extends AnimatedSprite {
	final ShopScene scene;

		/**
		 * Row is read only by the unlock check; column indexes the shop's icon and button lists
		 * and is the slot saved as unlocked.
		 */
		private final int row;
		private final int column;
		private final AnimatedSprite pairedSprite;

		UnlockButton(ShopScene scene, float pX, float pY, float pWidth, float pHeight,
				ITiledTextureRegion pTiledTextureRegion,
				VertexBufferObjectManager vertexBufferObjectManager,
				int row,
				int column,
				AnimatedSprite pairedSprite) {
			super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vertexBufferObjectManager);
			this.scene = scene;
			this.row = row;
			this.column = column;
			this.pairedSprite = pairedSprite;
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
				// All three must hold: the slot is still locked, coins cover the price and the
				// user data is the enabled marker, so a second release on an unlocked slot charges
				// nothing.
				if(!scene.isUnlocked(row,column) && scene.coins >= this.getTag() && this.getUserData() == scene.enabledTag){
					this.setCurrentTileIndex(0);
					this.pairedSprite.setCurrentTileIndex(0);
					if(scene.currentCategory == 22){
						((Sprite)scene.weaponIconSprites.get(this.column)).setAlpha(1.0f);
						((AnimatedSprite)scene.weaponUnlockButtons.get(this.column)).setVisible(false);
						((AnimatedSprite)scene.weaponUpgradeButtons.get(this.column)).setVisible(true);
					} else {
						((Sprite)scene.itemIconSprites.get(this.column)).setAlpha(1.0f);
						((AnimatedSprite)scene.itemUnlockButtons.get(this.column)).setVisible(false);
						((AnimatedSprite)scene.itemUpgradeButtons.get(this.column)).setVisible(true);
					}
					// The tag holds the unlock price.
					scene.coins -= this.getTag();
					// Coins are stored right after the deduction, e.g. 500 coins and a price of
					// 200 leave 300 in the preference and in the coin text.
					Preferences.putInt2(scene.sceneManager.getApplicationContext(), Preferences.COINS_EARNED_KEY, scene.coins);
					scene.coinsText.setText(scene.coins+"");
					scene.saveUnlocked(scene.currentCategory,column, true);
					// refreshButtons runs last, after the coins and the unlock flag are updated.
					scene.refreshButtons();
				}
				// Every up event is consumed, whether or not the unlock went through.
				return true;
			}
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		
	
}
