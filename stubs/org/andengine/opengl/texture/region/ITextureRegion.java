// Stand-in for AndEngine's ITextureRegion: an image in an atlas, known by its size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
