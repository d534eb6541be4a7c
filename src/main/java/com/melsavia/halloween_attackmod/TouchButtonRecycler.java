package com.melsavia.halloween_attackmod;

/**
 * Runs once to take the touch button out of play, returning its item to the sprite pool and
 * recording that the button was hidden.
 */
class TouchButtonRecycler implements Runnable {
    final ActivityHolder activity;

    TouchButtonRecycler(final ActivityHolder activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The visibility check makes a second run a no-op, so the item is never recycled twice.
        if (this.activity.activity.touchButton.isVisible()) {
            this.activity.activity.scene.unregisterTouchArea(this.activity.activity.touchButton);
            this.activity.activity.touchButton.setVisible(false);
            this.activity.activity.spritePools.get(this.activity.activity.touchButtonPoolIndex)
                    .recyclePoolItem(this.activity.activity.touchButtonItem);
            this.activity.activity.buttonHidden = true;
        }
    }
}
