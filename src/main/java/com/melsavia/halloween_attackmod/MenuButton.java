/*
 * A main-menu button whose tile shows the press: a down moves it to the next (pressed) tile and
 * plays the flip sound. An up on a pressed button restores the idle tile, picks the scene from the
 * tag, and asks SceneManager to change to it.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.manager.MusicManager;
import com.melsavia.halloween_attackmod.manager.SceneType;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class MenuButton extends AnimatedSprite {
	final MainMenuScene owner;

	MenuButton(MainMenuScene scene, float x, float y, float width, float height, ITiledTextureRegion region, VertexBufferObjectManager manager) {
		super(x, y, width, height, region, manager);
		this.owner = scene;
	}

	@Override
	public boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
		if (event.isActionDown()) {
			int tileIndex = this.getCurrentTileIndex();
			// From idle tile 2 this shows tile 3; the tag keeps 2, so the up branch can tell a
			// pressed button apart.
			++tileIndex;
			this.setCurrentTileIndex(tileIndex);
			MusicManager.getInstance().playSound(MusicManager.getInstance().flipMusic, false);
		} else if (event.isActionUp() && this.getCurrentTileIndex() != getTag()) {
			// Only a button showing its pressed tile acts; one the finger slid onto keeps its idle tile.
			int tileIndex = this.getCurrentTileIndex();
			--tileIndex;
			this.setCurrentTileIndex(tileIndex);
			
			// Tags other than 0, 2 and 4 set no scene, and changeScene then gets the current scene
			// unchanged.
			switch(getTag()){
			case 0:
				SceneManager.currentScene = SceneType.LEVEL_SELECTION;
				break;
			case 2:
				// Cycles 0, 1, 2, then back to 0 with an interstitial load; the first visit from -1
				// also loads one.
				if(owner.storeVisitCount == 2 || owner.storeVisitCount == -1){
					SceneManager.instance.loadInterstitial();
					owner.storeVisitCount = 0;
				} else{
					owner.storeVisitCount++;
				}
				
				SceneManager.currentScene = SceneType.STORE;
				break;
			case 4:
				SceneManager.currentScene = SceneType.SETTINGS;
				break;
			}
			
			SceneManager.instance.changeScene(SceneManager.currentScene);			
		}

		// The base handler is called for every event, including after a scene change.
		return super.onAreaTouched(event, touchX, touchY);
	}
}
