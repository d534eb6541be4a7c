package com.melsavia.halloween_attackmod.entity;

import com.melsavia.halloween_attackmod.enemy.Enemy;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Bar made of a background, a fill and four border lines, attached either to an enemy or to the
 * scene.
 */
public class HealthBar {

	// health bar properties
	public float lineWidth = 5f; 							// Thickness of the border around the health bar, in pixels 
	
	// AndEngine objects used for rendering
	private final Line[] ARDint_borderLines = new Line[4];									// AE framework objects to render the border around the health bar, do not modify
	private Rectangle ARDint_background = null;								// AE framework objects to render health bar background, do not modify
	private Rectangle ARDint_fill = null; 									// AE framework objects to render health bar fill, do not modify
	private float step = 0f;											// 1% in pixel length for the fill, internal use only
	
	Scene scene;
	VertexBufferObjectManager vboManager;
	
	/**
	 * Width and height are kept as given; they are not updated when the fill changes.
	 */
	public float width, height;
	
	/**
	 * from equal to "enemy", ignoring case, attaches the bar to the enemy; any other value
	 * attaches it to the scene, and then enemy may be null.
	 */
	public HealthBar(float pX, float pY, float pWidth, float pHeight, float pLineWidth, ITextureRegion gameTexture, VertexBufferObjectManager vboManager, Scene scene, Enemy enemy, String from) {
		this.scene = scene;
		this.vboManager = vboManager;
		width = pWidth;
		height = pHeight;
		lineWidth = pLineWidth;
		ARDint_background = new Rectangle(pX, pY, pWidth, pHeight, this.vboManager);
		// Top and bottom lines reach lineWidth/2 past each side to cover the corners; with
		// lineWidth 6 that is 3 px on each side.
		ARDint_borderLines[0] = new Line(pX-(lineWidth/2), pY, pX+pWidth+(lineWidth/2), pY, lineWidth, this.vboManager);
		ARDint_borderLines[1] = new Line(pX+pWidth, pY, pX+pWidth, pY+pHeight, lineWidth, this.vboManager);
		ARDint_borderLines[2] = new Line(pX+pWidth+(lineWidth/2), pY+pHeight, pX-(lineWidth/2), pY+pHeight, lineWidth, this.vboManager);
		ARDint_borderLines[3] = new Line(pX, pY+pHeight+(lineWidth/3), pX, pY, lineWidth, this.vboManager);
		// The fill starts at full width, so a new bar shows full health.
		ARDint_fill = new Rectangle(pX, pY, pWidth, pHeight, this.vboManager);
		if(from.equalsIgnoreCase("enemy")){
			enemy.attachChild(ARDint_background);
			enemy.attachChild(ARDint_fill);
		}
		else{
			this.scene.attachChild(ARDint_background);
			this.scene.attachChild(ARDint_fill);
		}
		
		// Borders are attached after the fill so they are drawn over it.
		for(int i=0;i<ARDint_borderLines.length;i++){
			if(from.equalsIgnoreCase("enemy")){
				enemy.attachChild(ARDint_borderLines[i]);
			}
			else{
				this.scene.attachChild(ARDint_borderLines[i]);
			}	
		}
		
		// change relative size to width % 
		step = pWidth / 100f ;
	}
	
	public float getWidth(){
		return width;
	}
	
	/**
	 * Width is in pixels, not percent; a value of more than the bar width is not clamped and draws
	 * past the border.
	 */
	public void setFillWidth(float w) {
		// negative widths are clamped to zero
		if (w < 0f) {
			ARDint_fill.setWidth(0f);
		} 
		else{ 
			ARDint_fill.setWidth(w); 
		}
	}

	// Set functions
	public void setBackgroundColor(float red, float green, float blue, float alpha) {
		ARDint_background.setColor(red, green, blue, alpha);
	} 
	public void setBorderColor(float red, float green, float blue, float alpha) {
		for (int i = 0; i < ARDint_borderLines.length; i++) {
			ARDint_borderLines[i].setColor(red, green, blue, alpha);
	    }
	}
	
	public void setFillColor(float red, float green, float blue, float alpha) {
		ARDint_fill.setColor(red, green, blue, alpha);
	}

}
