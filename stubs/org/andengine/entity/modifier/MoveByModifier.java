// Stand-in for AndEngine's MoveByModifier: moves an entity by a distance, adding each step's share to
// wherever it is then.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveByModifier extends EntityModifier {
	private final float mX, mY;
	private float mPercentageDone;

	public MoveByModifier(final float pDuration, final float pX, final float pY) {
		super(pDuration, null, null);
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	protected void onModifierStarted(final IEntity pEntity) {
		this.mPercentageDone = 0;
	}

	@Override
	protected void onSetValue(final IEntity pEntity, final float pPercentage) {
		final float share = pPercentage - this.mPercentageDone;
		this.mPercentageDone = pPercentage;
		pEntity.setPosition(pEntity.getX() + this.mX * share, pEntity.getY() + this.mY * share);
	}
}
