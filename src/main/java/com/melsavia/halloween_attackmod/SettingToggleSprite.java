/*
 * Toggle sprite for the settings screen that flips sound or music on touch down, keeping its tile,
 * the stored preference and the music manager in step. Its tag, set by the settings scene, chooses
 * the setting: 0 for sound, 1 for music.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.manager.MusicManager;
import com.melsavia.halloween_attackmod.manager.Preferences;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

class SettingToggleSprite extends AnimatedSprite {
	final SettingsScene settings;


		SettingToggleSprite(SettingsScene settings, float pX, float pY, float pWidth,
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
				// Tile 0 means off: turning sound on only stores true, while turning music on also
				// starts the background track looping; turning either off pauses it first and then
				// stores false.
				switch(this.getTag()){
				case 0:
					if(this.getCurrentTileIndex()==0){
						this.setCurrentTileIndex(1);
						Preferences.putBoolean2(settings.sceneManager.getApplicationContext(), Preferences.SOUND_STATE_KEY, true);
					} else {
						this.setCurrentTileIndex(0);
						MusicManager.getInstance().pauseSounds();
						Preferences.putBoolean2(settings.sceneManager.getApplicationContext(), Preferences.SOUND_STATE_KEY, false);
					}
					break;
				case 1:
					if(this.getCurrentTileIndex()==0){
						this.setCurrentTileIndex(1);
						Preferences.putBoolean2(settings.sceneManager.getApplicationContext(), Preferences.MUSIC_STATE_KEY, true);
						MusicManager.getInstance().playMusic(MusicManager.getInstance().backgroundMusic, true);
					} else {
						this.setCurrentTileIndex(0);
						MusicManager.getInstance().pauseBackground();
						Preferences.putBoolean2(settings.sceneManager.getApplicationContext(), Preferences.MUSIC_STATE_KEY, false);
					}
					break;
				}
				
				// Plays the flip sound after every toggle, including one that has just paused
				// sounds.
				MusicManager.getInstance().playSound(MusicManager.getInstance().flipMusic, false);
			}
			else if (pSceneTouchEvent.isActionUp()) {

			}
			// Up events get no handling here; every event and the result pass to the base sprite.
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
}
