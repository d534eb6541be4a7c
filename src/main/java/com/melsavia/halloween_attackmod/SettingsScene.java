/*
 * Builds the settings screen: background, particles, a scaled title, two toggles for sound and
 * music whose starting tile comes from stored preferences, and three menu buttons kept in a list.
 * Each sprite handles its own touches by its tag, while the scene's touch listener returns a menu
 * button to its unpressed tile once the touch leaves it. All positions pass through the
 * design-to-screen scaling, which reads the camera size set first in the constructor.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.manager.GameTextures;
import com.melsavia.halloween_attackmod.manager.Preferences;

import java.util.ArrayList;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SettingsScene extends Scene implements IOnSceneTouchListener{

	/**
	 * Camera size read by both scaling methods, so it must be set before any sprite is placed.
	 */
	float width = 0, height = 0;
	VertexBufferObjectManager vertexManager;
	Font font;
	/**
	 * Holds only the three menu buttons, which the scene touch listener walks; the toggles are not
	 * added.
	 */
	ArrayList buttons = new ArrayList();
	SceneManager sceneManager;
	
	// Scales a coordinate from the 1024x600 design layout to the screen.
	public float designToScreenX(float x) {
		return (x * 100) / 1024 * this.width / 100;
	}

	/**
	 * Same scaling for the 600-unit height, e.g. y 190 on a 720-high camera gives
	 * 190*100/600*720/100 = 228.
	 */
	public float designToScreenY(float y) {
		return (y * 100) / 600 * this.height / 100;
	}
	
	public SettingsScene(float cameraWidth, float cameraHeight, VertexBufferObjectManager vom, SceneManager sceneManager, Font font) {
		this.width = cameraWidth;
		this.height = cameraHeight;
		vertexManager = vom;
		this.font = font;
		this.sceneManager = sceneManager;
		
		Sprite s = new Sprite(0, 0,cameraWidth, cameraHeight, GameTextures.getInstance().menuBackgroundImage, vertexManager);
		this.attachChild(s);
		
		SceneManager.instance.addParticles();
		
		Text txtSettings = new Text(designToScreenX(650), designToScreenY(190), font, "Settings", 8, vertexManager);
		txtSettings.setScale(1.5f);
		this.attachChild(txtSettings);
		
		addToggles();
		addMenuButtons();
		
		// Binding on down and move keeps later move and up events going to the sprite the touch
		// began on, so a button still sees its release.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		setOnSceneTouchListener(this);
	}
	
	private void addToggles(){
		float x = 0;
		TiledTextureRegion ttr = null;
		int selectedIndex = 0;
		for(int i=0;i<2;i++){
			switch(i){
			case 0:
				x = designToScreenX(260);
				ttr = GameTextures.getInstance().soundButtonsSheet;
				// Tile 1 shows the on state; a missing key counts as on.
				selectedIndex = Preferences.getBoolean2(sceneManager.getApplicationContext(), Preferences.SOUND_STATE_KEY, true) ? 1 : 0;
				break;
			case 1:
				x = designToScreenX(550);
				ttr = GameTextures.getInstance().musicButtonsSheet;
				selectedIndex = Preferences.getBoolean2(sceneManager.getApplicationContext(), Preferences.MUSIC_STATE_KEY, true) ? 1 : 0;
				break;
			}
			AnimatedSprite as = new SettingToggleSprite(this, x, designToScreenY(280), designToScreenX(229), designToScreenY(128), ttr, vertexManager);
			this.attachChild(as);
			this.registerTouchArea(as);
			as.setCurrentTileIndex(selectedIndex);
			// Tag 0 means sound and 1 means music; the toggle sprite switches on it.
			as.setTag(i);
			
		}
	}
	
	private void addMenuButtons(){
		float x = 0;
		int tag = 0;
		TiledTextureRegion ttr = null;
		for(int i=0;i<3;i++){
			switch(i){
			case 0:
				x = designToScreenX(200);
				ttr = GameTextures.getInstance().moreAppsButtonSheet;
				tag = 1;
				break;
			case 1:
				x = designToScreenX(460);
				ttr = GameTextures.getInstance().shareButtonSheet;
				tag = 2;
				break;
			case 2:
				x = designToScreenX(710);
				ttr = GameTextures.getInstance().aboutButtonSheet;
				tag = 3;
				break;
			}
			AnimatedSprite as = new MenuButtonSprite(this, x, designToScreenY(440), designToScreenX(102), designToScreenY(99), ttr, vertexManager);
			// Tags 1, 2 and 3 select more apps, share and about in the menu button's release
			// handler.
			as.setTag(tag);
			buttons.add(as);
			this.attachChild(as);
			this.registerTouchArea(as);
		}
	}
	@Override
	public boolean onSceneTouchEvent(Scene arg0, TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		for(int i=0;i<buttons.size();i++){
			// A button no longer under the touch goes back to tile 0, so a press dragged away does
			// not stay drawn pressed; returning false leaves the event unconsumed.
			if(!((AnimatedSprite)buttons.get(i)).contains(x, y)){
				((AnimatedSprite)buttons.get(i)).setCurrentTileIndex(0);
			}
		}
		return false;
	}
}
