// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: only keeps the spacing values, which
// BuildableBitmapTextureAtlas.build uses for its fit check.
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder implements ITextureAtlasBuilder {
	public final int mTextureAtlasBorderSpacing;
	public final int mTextureRegionSpacing;
	public final int mTextureRegionPadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureRegionSpacing, final int pTextureRegionPadding) {
		this.mTextureAtlasBorderSpacing = pTextureAtlasBorderSpacing;
		this.mTextureRegionSpacing = pTextureRegionSpacing;
		this.mTextureRegionPadding = pTextureRegionPadding;
	}
}
