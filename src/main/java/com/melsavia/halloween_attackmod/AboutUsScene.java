/*
 * Shows a single full-screen image: one sprite drawn from aboutDescriptionImage and stretched to
 * the width and height passed in, with nothing to touch.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.manager.GameTextures;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AboutUsScene extends Scene {
	float width = 0, height = 0;
	VertexBufferObjectManager vertexManager;
	
	public AboutUsScene(float w, float h, VertexBufferObjectManager vertexMan) {
		width = w;
		height = h;
		vertexManager = vertexMan;
		
		Sprite sprite = new Sprite(0, 0, width, height, GameTextures.getInstance().aboutDescriptionImage, vertexMan);
		this.attachChild(sprite);
	}
}
