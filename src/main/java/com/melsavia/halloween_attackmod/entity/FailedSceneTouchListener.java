/*
 * Keeps the failed-level buttons from staying on their pressed tile when a finger slides off them;
 * it reads the three buttons from the owner on every touch and never consumes the event.
 */
package com.melsavia.halloween_attackmod.entity;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

class FailedSceneTouchListener implements IOnSceneTouchListener {
	FailedSceneTouchListener(final ResultScreenFactory owner) { this.owner = owner; }
	final ResultScreenFactory owner;

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// The replay, home and store buttons must be non-null here, because, unlike the pause
		// listener, there is no null guard.
		final float touchX = pSceneTouchEvent.getX();
		final float touchY = pSceneTouchEvent.getY();

		// if user touched outside of all three buttons, return the buttons back to their original tile.
		if (!owner.replayButton.contains(touchX, touchY) && !owner.homeButton.contains(touchX, touchY) && !owner.storeButton.contains(touchX, touchY)) {
			owner.replayButton.setCurrentTileIndex(0);
			owner.homeButton.setCurrentTileIndex(0);
			owner.storeButton.setCurrentTileIndex(0);
		}
		// false: the event is not marked as handled by this listener.
		return false;
	}

}
