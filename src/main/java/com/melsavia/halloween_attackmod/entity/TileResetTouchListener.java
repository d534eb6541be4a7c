package com.melsavia.halloween_attackmod.entity;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Scene-wide touch listener that undoes the pressed look of the four result-screen buttons when a
 * touch lands away from all of them.
 */
class TileResetTouchListener implements IOnSceneTouchListener {
	TileResetTouchListener(final ResultScreenFactory owner) { this.owner = owner; }
	final ResultScreenFactory owner;

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		final float touchX = pSceneTouchEvent.getX();
		final float touchY = pSceneTouchEvent.getY();

		// if user touched outside of all four buttons, return the buttons back to their original tile.
		if (!owner.secondaryButton.contains(touchX, touchY) && !owner.primaryButton.contains(touchX, touchY) && !owner.replayButton.contains(touchX, touchY) && !owner.finishButton.contains(touchX, touchY)) {
			owner.secondaryButton.setCurrentTileIndex(0);
			owner.primaryButton.setCurrentTileIndex(0);
			owner.replayButton.setCurrentTileIndex(0);
			owner.finishButton.setCurrentTileIndex(0);
		}
		// Returning false leaves the event unconsumed, so the buttons' own touch-area handlers
		// still receive it.
		return false;
	}

}
