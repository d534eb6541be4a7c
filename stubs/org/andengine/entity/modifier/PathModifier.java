// Stand-in for AndEngine's PathModifier: moves an entity through the points of a Path, starting at the first,
// each segment getting a share of the time by its length.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class PathModifier extends EntityModifier {
	private final Path mPath;

	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pModifierListener, pEaseFunction);
		this.mPath = pPath;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage) {
		final float[] xs = this.mPath.mCoordinatesX;
		final float[] ys = this.mPath.mCoordinatesY;
		// The ease function bends progress over the whole path here. AndEngine instead builds one
		// MoveModifier per segment and applies the ease within each segment, so with a non-linear
		// ease the two place the entity differently.
		float distance = pPercentage * this.mPath.getLength();
		int i = 0;
		while (i < xs.length - 2 && distance > this.mPath.segmentLength(i)) {
			distance -= this.mPath.segmentLength(i);
			i++;
		}
		final float segment = xs.length < 2 ? 0 : this.mPath.segmentLength(i);
		final float t = segment == 0 ? 1 : Math.min(1, distance / segment);
		final int next = Math.min(i + 1, xs.length - 1);
		pEntity.setPosition(xs[i] + (xs[next] - xs[i]) * t, ys[i] + (ys[next] - ys[i]) * t);
	}

	// Stand-in for AndEngine's PathModifier.Path: the points to move through.
	public static class Path {
		private final float[] mCoordinatesX, mCoordinatesY;

		public Path(final float[] pCoordinatesX, final float[] pCoordinatesY) {
			if (pCoordinatesX.length != pCoordinatesY.length) {
				throw new IllegalArgumentException("Coordinate-Arrays must have the same length.");
			}
			this.mCoordinatesX = pCoordinatesX;
			this.mCoordinatesY = pCoordinatesY;
		}

		float segmentLength(final int pIndex) {
			final float dX = this.mCoordinatesX[pIndex + 1] - this.mCoordinatesX[pIndex];
			final float dY = this.mCoordinatesY[pIndex + 1] - this.mCoordinatesY[pIndex];
			return (float) Math.sqrt(dX * dX + dY * dY);
		}

		public float getLength() {
			float length = 0;
			for (int i = 0; i < this.mCoordinatesX.length - 1; i++) {
				length += this.segmentLength(i);
			}
			return length;
		}
	}
}
