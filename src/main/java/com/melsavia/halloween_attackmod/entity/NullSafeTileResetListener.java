package com.melsavia.halloween_attackmod.entity;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Three-button reset listener that does nothing until all three buttons exist.
 */
class NullSafeTileResetListener implements IOnSceneTouchListener {
	NullSafeTileResetListener(final ResultScreenFactory owner) { this.owner = owner; }
	final ResultScreenFactory owner;
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		final float touchX = pSceneTouchEvent.getX();
		final float touchY = pSceneTouchEvent.getY();

		// if user touched outside of all three buttons, return the buttons back to their original tile.
		if (owner.secondaryButton != null && owner.primaryButton != null && owner.restartButton != null) {
			if (!owner.secondaryButton.contains(touchX, touchY) && !owner.primaryButton.contains(touchX, touchY) && !owner.restartButton.contains(touchX, touchY)) {
				owner.secondaryButton.setCurrentTileIndex(0);
				owner.primaryButton.setCurrentTileIndex(0);
				owner.restartButton.setCurrentTileIndex(0);
			}
		}
		
		// The event is never consumed, so the buttons still get their own touches.
		return false;
	}
}
