package com.melsavia.halloween_attackmod;

/**
 * Runs once to take the touch button out of play, returning its item to the sprite pool and
 * recording that the button was hidden.
 */
class TouchButtonRecycler implements Runnable {
    final ScoreUpdateListener activity;

    TouchButtonRecycler(final ScoreUpdateListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The visibility check makes a second run a no-op, so the item is never recycled twice.
        if (this.activity.activity.weaponSprite.isVisible()) {
            this.activity.activity.scene.unregisterTouchArea(this.activity.activity.weaponSprite);
            this.activity.activity.weaponSprite.setVisible(false);
            this.activity.activity.weaponPools.get(this.activity.activity.weaponSlot)
                    .recyclePoolItem(this.activity.activity.weaponEffectSprite);
            this.activity.activity.unlockPending = true;
        }
    }
}
