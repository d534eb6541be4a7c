// Stand-in for AndEngine's TimerHandler: calls back once its time has passed (again each period with autoReset).
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	// Time is counted in whole microseconds so that steps of 0.02 s add up exactly.
	private final long mTimerMicros;
	private long mElapsedMicros;
	private boolean mAutoReset;
	private boolean mTimerCallbackTriggered;
	private final ITimerCallback mTimerCallback;

	public TimerHandler(final float pTimerSeconds, final ITimerCallback pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pTimerCallback) {
		// A time of zero or less is accepted here without a check, while AndEngine's TimerHandler
		// constructor throws IllegalStateException for it.
		this.mTimerMicros = Math.round(pTimerSeconds * 1e6);
		this.mAutoReset = pAutoReset;
		this.mTimerCallback = pTimerCallback;
	}

	public void setAutoReset(final boolean pAutoReset) {
		this.mAutoReset = pAutoReset;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mAutoReset) {
			this.mElapsedMicros += Math.round(pSecondsElapsed * 1e6);
			while (this.mAutoReset && this.mElapsedMicros >= this.mTimerMicros) {
				this.mElapsedMicros -= this.mTimerMicros;
				this.mTimerCallback.onTimePassed(this);
			}
		} else if (!this.mTimerCallbackTriggered) {
			this.mElapsedMicros += Math.round(pSecondsElapsed * 1e6);
			if (this.mElapsedMicros >= this.mTimerMicros) {
				this.mTimerCallbackTriggered = true;
				this.mTimerCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		this.mTimerCallbackTriggered = false;
		this.mElapsedMicros = 0;
	}
}
