// Stand-in for AndEngine's AlphaParticleModifier: a fade over a span of a particle's life; only held.
package org.andengine.entity.particle.modifier;

public class AlphaParticleModifier {
	private final float mFromTime, mToTime, mFromAlpha, mToAlpha;

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
	}
}
