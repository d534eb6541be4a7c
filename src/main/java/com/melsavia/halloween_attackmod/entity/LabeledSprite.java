/*
 * Sprite with a text label child, created hidden and attached to the given HUD; it keeps an
 * integer count in its tag and mirrors that count in the label.
 */
package com.melsavia.halloween_attackmod.entity;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LabeledSprite extends Sprite {
	
	public Text label = null;
	
	public LabeledSprite(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, HUD hud, Font pFont) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		// The label sits at the sprite's right edge, a third of the way down, in local
		// coordinates; its capacity of 10 characters fits any non-negative int, for example
		// 2147483647.
		label = new Text(pWidth, pHeight / 3, pFont, "", 10, this.getVertexBufferObjectManager());
		label.setScale(0.8f);
		// This runs before attachChild, so the label already reads 0; setVisible(true) must be
		// called elsewhere for the sprite to show.
		this.setValue(0);
		this.attachChild(label);
		this.setVisible(false);
		hud.attachChild(this);
	}
	
	// stores the value in the tag (negative values become 0) and shows it in the label
	public void setValue(int value) {
		// setValue(42) gives tag 42 and label "42"; the label text is built from getTag(), so it
		// always matches the stored tag.
		if (value >= 0) {
			this.setTag(value);
			label.setText("" + this.getTag());
		} 
		else {
			this.setTag(0);
			label.setText("" + this.getTag());
		}
	}
	
}
