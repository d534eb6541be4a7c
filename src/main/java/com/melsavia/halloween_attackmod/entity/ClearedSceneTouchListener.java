/*
 * Scene touch listener for the cleared-level overlay that puts all four of the owner's buttons
 * back on tile 0 whenever a touch falls outside every one of them.
 */
package com.melsavia.halloween_attackmod.entity;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

class ClearedSceneTouchListener implements IOnSceneTouchListener {
	ClearedSceneTouchListener(final ResultScreenFactory owner) { this.owner = owner; }
	final ResultScreenFactory owner;

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Scene coordinates are tested with contains() against all four buttons, with no null
		// check, so every one of them must exist before touches arrive.
		final float touchX = pSceneTouchEvent.getX();
		final float touchY = pSceneTouchEvent.getY();

		// if user touched outside of all four buttons, return the buttons back to their original tile.
		if (!owner.replayButton.contains(touchX, touchY) && !owner.homeButton.contains(touchX, touchY) && !owner.nextButton.contains(touchX, touchY) && !owner.mapButton.contains(touchX, touchY)) {
			owner.replayButton.setCurrentTileIndex(0);
			owner.homeButton.setCurrentTileIndex(0);
			owner.nextButton.setCurrentTileIndex(0);
			owner.mapButton.setCurrentTileIndex(0);
		}
		// Returning false leaves the event marked as unhandled; this listener only resets tiles.
		return false;
	}

}
