package com.melsavia.halloween_attackmod;

/**
 * Runs once to take the weapon pick-up out of play, returning its item to the weapon pool and
 * recording that the pick-up was hidden.
 */
class WeaponSpriteRecycler implements Runnable {
    final WeaponModifierEndListener listener;

    WeaponSpriteRecycler(final WeaponModifierEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The visibility check makes a second run a no-op, so the item is never recycled twice.
        if (this.listener.activity.weaponSprite.isVisible()) {
            this.listener.activity.scene.unregisterTouchArea(this.listener.activity.weaponSprite);
            this.listener.activity.weaponSprite.setVisible(false);
            this.listener.activity.weaponPools.get(this.listener.activity.weaponSlot)
                    .recyclePoolItem(this.listener.activity.weaponEffectSprite);
            this.listener.activity.unlockPending = true;
        }
    }
}
