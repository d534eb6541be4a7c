// Stand-in for AndEngine's IEntity: the interface of every node of the scene graph (see Entity); nothing is drawn.
package org.andengine.entity;

public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public boolean isVisible();

	public void setVisible(final boolean pVisible);

	public int getZIndex();

	public IEntity getParent();

	public void setParent(final IEntity pParent);

	public boolean detachChild(final IEntity pEntity);

	public boolean detachSelf();

	public int getChildCount();

	public IEntity getChildByIndex(final int pIndex);

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY);

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);

	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
