// Stand-in for AndEngine's CircleParticleEmitter: the circle particles would start in; only held.
package org.andengine.entity.particle.emitter;

public class CircleParticleEmitter {
	private final float mCenterX, mCenterY, mRadius;

	public CircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadius) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
		this.mRadius = pRadius;
	}
}
