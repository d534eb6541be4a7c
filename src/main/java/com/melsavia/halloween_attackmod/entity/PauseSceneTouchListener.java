/*
 * Scene listener for the pause overlay that puts the replay, home and resume buttons back on tile
 * 0 when a touch falls outside all of them; it never consumes the event.
 */
package com.melsavia.halloween_attackmod.entity;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

class PauseSceneTouchListener implements IOnSceneTouchListener {
	PauseSceneTouchListener(final ResultScreenFactory owner) { this.owner = owner; }
	final ResultScreenFactory owner;
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		final float touchX = pSceneTouchEvent.getX();
		final float touchY = pSceneTouchEvent.getY();

		// if user touched outside of all three buttons, return the buttons back to their original tile.
		if (owner.replayButton != null && owner.homeButton != null && owner.resumeButton != null) {
			if (!owner.replayButton.contains(touchX, touchY) && !owner.homeButton.contains(touchX, touchY) && !owner.resumeButton.contains(touchX, touchY)) {
				owner.replayButton.setCurrentTileIndex(0);
				owner.homeButton.setCurrentTileIndex(0);
				owner.resumeButton.setCurrentTileIndex(0);
			}
		}
		
		// false leaves the event unhandled by this listener.
		return false;
	}
}
