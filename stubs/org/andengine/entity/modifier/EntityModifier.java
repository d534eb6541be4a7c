// Stand-in for AndEngine's EntityModifier: the timing of a modifier (counted in microseconds so 0.02 s steps
// add up exactly), its start/finish listener and easing; subclasses set the value for the eased progress.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {
	protected final long mDurationMicros;
	protected long mElapsedMicros;
	private boolean mStarted, mFinished;
	private final IEntityModifierListener mModifierListener;
	private final IEaseFunction mEaseFunction;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pModifierListener, final IEaseFunction pEaseFunction) {
		// A 0.3 s duration becomes 300000 microseconds, and fifteen 0.02 s steps of 20000 each
		// reach it exactly, so the modifier finishes on the fifteenth step; AndEngine keeps
		// elapsed time and duration as float seconds, where such a sum can land just off the
		// duration.
		this.mDurationMicros = Math.round(pDuration * 1e6);
		this.mModifierListener = pModifierListener;
		this.mEaseFunction = pEaseFunction == null ? EaseLinear.getInstance() : pEaseFunction;
	}

	@Override
	public float getDuration() {
		return this.mDurationMicros / 1e6f;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mStarted = false;
		this.mFinished = false;
		this.mElapsedMicros = 0;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		return this.onUpdate(Math.round(pSecondsElapsed * 1e6), pEntity) / 1e6f;
	}

	// Returns the microseconds used (less than given once the modifier finishes).
	long onUpdate(final long pMicros, final IEntity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pEntity);
			if (this.mModifierListener != null) {
				this.mModifierListener.onModifierStarted(this, pEntity);
			}
		}
		final long used = this.onManagedUpdate(pMicros, pEntity);
		if (this.isDone()) {
			this.mFinished = true;
			if (this.mModifierListener != null) {
				this.mModifierListener.onModifierFinished(this, pEntity);
			}
		}
		return used;
	}

	protected long onManagedUpdate(final long pMicros, final IEntity pEntity) {
		final long used = Math.min(pMicros, this.mDurationMicros - this.mElapsedMicros);
		this.mElapsedMicros += used;
		this.onSetValue(pEntity, this.mDurationMicros == 0 ? 1 : this.mEaseFunction.getPercentage(this.mElapsedMicros / 1e6f, this.mDurationMicros / 1e6f));
		return used;
	}

	protected boolean isDone() {
		return this.mElapsedMicros >= this.mDurationMicros;
	}

	protected void onModifierStarted(final IEntity pEntity) {
	}

	protected void onSetValue(final IEntity pEntity, final float pPercentage) {
	}
}
