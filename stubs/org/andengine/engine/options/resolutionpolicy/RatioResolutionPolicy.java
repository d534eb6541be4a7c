// Stand-in for AndEngine's RatioResolutionPolicy: keeps the wanted aspect ratio when laying out the view; without
// drawing it has nothing to do.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
