/*
 * Menu button on the settings screen that shows a pressed tile and plays the flip sound on touch
 * down, then acts on touch up according to the tag the settings scene gave it.
 */
package com.melsavia.halloween_attackmod;

import android.content.Intent;
import android.net.Uri;

import com.melsavia.halloween_attackmod.manager.MusicManager;
import com.melsavia.halloween_attackmod.manager.SceneType;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class MenuButtonSprite extends AnimatedSprite {
	final SettingsScene settings;


		MenuButtonSprite(SettingsScene settings, float pX, float pY, float pWidth,
				float pHeight,
				ITiledTextureRegion pTiledTextureRegion,
				VertexBufferObjectManager vertexBufferObjectManager) {
			super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vertexBufferObjectManager);
			this.settings = settings;
		}

		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.isActionDown()) {
				this.setCurrentTileIndex(1);
				MusicManager.getInstance().playSound(MusicManager.getInstance().flipMusic, false);
			}
			else if (pSceneTouchEvent.isActionUp()) {
				this.setCurrentTileIndex(0);
				// Tag 1 opens the developer's store page, tag 2 shares a text through a chooser,
				// tag 3 loads an interstitial and switches to the about scene; any other tag only
				// resets the tile.
				switch(this.getTag()){
				case 1:

					Intent i1 = new Intent(Intent.ACTION_VIEW );
					// Starts the store view as a new task from the scene manager activity.
					i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i1.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
					settings.sceneManager.startActivity(i1);
					break;
				case 2:

					Intent sendIntent = new Intent();
					sendIntent.setAction(Intent.ACTION_SEND);
					sendIntent.putExtra(Intent.EXTRA_TEXT, "I just found this interesting shooting game \"Monster Attack\" - Download here: https://play.google.com/store/apps/details?id=com.example.halloween_attackmod");
					sendIntent.setType("text/plain");
					settings.sceneManager.startActivity(Intent.createChooser(sendIntent, "Share via"));

					break;
				case 3:
					SceneManager.instance.loadInterstitial();
					// currentScene is static and is set before changeScene, which receives it as
					// its argument.
					SceneManager.currentScene = SceneType.ABOUT_US;
					settings.sceneManager.changeScene(SceneManager.currentScene);
					break;
				}
			}
			// Every event, including the release that triggered an action, still goes to the base
			// sprite.
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
	
}
