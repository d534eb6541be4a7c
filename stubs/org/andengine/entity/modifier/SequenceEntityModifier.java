// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after the other; time left over
// when one finishes goes to the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final EntityModifier[] mModifiers;
	private int mCurrentIndex;

	/**
	 * With no modifiers, the duration is zero and isDone holds at the first update, so the
	 * sequence just finishes. AndEngine's SequenceModifier throws IllegalArgumentException for an
	 * empty list.
	 */
	public SequenceEntityModifier(final IEntityModifierListener pModifierListener, final EntityModifier... pModifiers) {
		super(totalDuration(pModifiers), pModifierListener, null);
		this.mModifiers = pModifiers;
	}

	public SequenceEntityModifier(final EntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	private static float totalDuration(final EntityModifier[] pModifiers) {
		float duration = 0;
		for (final EntityModifier modifier : pModifiers) {
			duration += modifier.getDuration();
		}
		return duration;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentIndex = 0;
		for (final EntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}

	@Override
	protected long onManagedUpdate(final long pMicros, final IEntity pEntity) {
		long left = pMicros;
		while (this.mCurrentIndex < this.mModifiers.length) {
			final EntityModifier modifier = this.mModifiers[this.mCurrentIndex];
			left -= modifier.onUpdate(left, pEntity);
			if (!modifier.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
		}
		this.mElapsedMicros += pMicros - left;
		return pMicros - left;
	}

	@Override
	protected boolean isDone() {
		return this.mCurrentIndex >= this.mModifiers.length;
	}
}
