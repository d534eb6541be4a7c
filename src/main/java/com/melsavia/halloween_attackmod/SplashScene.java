/*
 * White splash screen that shows a dithered animated splash sprite and, after three seconds, hands
 * off to the loading scene through its timer callback. Sizes scale from a 1024x600 design to the
 * camera size, which the constructor stores before placing the sprite.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.manager.GameTextures;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class SplashScene extends Scene {
	float width = 0, height = 0;
	long frameDelays[] = new long[41];
	
	public SplashScene(float cameraWidth,float cameraHeight,VertexBufferObjectManager vom) {
		this.height = cameraHeight;
		this.width = cameraWidth;
		this.setBackground(new Background(Color.WHITE));
		
		for (int i = 0; i < 41; i++) {
			frameDelays[i] = 200;
		}
		
		// Left edge is half the width minus 174 design units, about half the 357-unit sprite
		// width, so on a 1024-wide camera x is 338; the top sits a quarter of the way down.
		DitheredAnimatedSprite splash = new DitheredAnimatedSprite(this,this.width/2-designToScreenX(174),this.height/4,designToScreenX(357),designToScreenY(284),GameTextures.getInstance().splashSheet,vom);
		this.attachChild(splash);
		
		// Switches to the loading scene after three seconds.
		this.registerUpdateHandler(new TimerHandler(3,new LoadingTransitionCallback(this)));
	}
	
	// Scales a coordinate from the 1024x600 design layout to the screen.
	public float designToScreenX(float x) {
		return (x * 100) / 1024 * this.width / 100;
	}
	
	public float designToScreenY(float y) {
		return (y * 100) / 600 * this.height / 100;
	}
}
