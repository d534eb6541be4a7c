// Stand-in for AndEngine's TiledTextureRegion: a sheet of equal tiles, sized by one tile.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final float mTileWidth;
	private final float mTileHeight;
	private final int mTileCount;

	public TiledTextureRegion(final float pTileWidth, final float pTileHeight, final int pTileCount) {
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
		this.mTileCount = pTileCount;
	}

	@Override
	public float getWidth() {
		return this.mTileWidth;
	}

	@Override
	public float getHeight() {
		return this.mTileHeight;
	}

	@Override
	public int getTileCount() {
		return this.mTileCount;
	}

	/**
	 * Copies only tile size and count, unlike AndEngine, whose copy also keeps texture and
	 * position.
	 */
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(this.mTileWidth, this.mTileHeight, this.mTileCount);
	}
}
