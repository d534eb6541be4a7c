// Stand-in for AndEngine's BuildableBitmapTextureAtlas: build() only checks that the images can
// fit (each one, and their total area, with the builder's spacing); nothing is packed or drawn.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;

public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	public BuildableBitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	/**
	 * This stub only checks each image against the atlas and the summed area, unlike AndEngine,
	 * whose packing places every image and can throw even when the area would suffice.
	 */
	public BuildableBitmapTextureAtlas build(final BlackPawnTextureAtlasBuilder pBuilder) throws TextureAtlasBuilderException {
		final int room = pBuilder.mTextureRegionSpacing + 2 * pBuilder.mTextureRegionPadding;
		final int width = this.mWidth - 2 * pBuilder.mTextureAtlasBorderSpacing;
		final int height = this.mHeight - 2 * pBuilder.mTextureAtlasBorderSpacing;
		long area = 0;
		for (final int[] size : this.mSourceSizes) {
			if (size[0] + room > width || size[1] + room > height) {
				throw new TextureAtlasBuilderException("An image of " + size[0] + "x" + size[1] + " does not fit into " + this.mWidth + "x" + this.mHeight);
			}
			area += (long) (size[0] + room) * (size[1] + room);
		}
		if (area > (long) width * height) {
			throw new TextureAtlasBuilderException("The images do not fit into " + this.mWidth + "x" + this.mHeight);
		}
		return this;
	}
}
