// Stand-in for AndEngine's BatchedSpriteParticleSystem: an entity holding its emitter, rates, initializers and
// modifiers; no particles are simulated and nothing is drawn.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {
	private final CircleParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final ArrayList<Object> mParticleInitializers = new ArrayList<Object>();
	private final ArrayList<Object> mParticleModifiers = new ArrayList<Object>();

	public BatchedSpriteParticleSystem(final CircleParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	/**
	 * Any object is accepted and only stored. AndEngine's method takes only a particle initializer
	 * and applies it to each spawned particle.
	 */
	public void addParticleInitializer(final Object pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final Object pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}
}
