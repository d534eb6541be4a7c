// Stand-in for AndEngine's ExpireParticleInitializer: how long a particle lives; only held.
package org.andengine.entity.particle.initializer;

public class ExpireParticleInitializer {
	private final float mLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		this.mLifeTime = pLifeTime;
	}
}
