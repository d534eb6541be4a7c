// Stand-in for AndEngine's ScaleParticleModifier: a scale change over a span of a particle's life; only held.
package org.andengine.entity.particle.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleParticleModifier {
	private final float mFromTime, mToTime, mFromScale, mToScale;
	private final IEaseFunction mEaseFunction;

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale, final IEaseFunction pEaseFunction) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
		this.mEaseFunction = pEaseFunction;
	}
}
