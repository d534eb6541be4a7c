// Stand-in for AndEngine's TextureRegion: keeps its size; nothing is drawn.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	/**
	 * Copies only the size, unlike AndEngine, whose copy also keeps texture and position.
	 */
	public TextureRegion deepCopy() {
		return new TextureRegion(this.mWidth, this.mHeight);
	}
}
