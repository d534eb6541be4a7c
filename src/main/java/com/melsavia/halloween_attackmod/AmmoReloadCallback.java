/*
 * Timer callback that reloads the current weapon by editing shared state on GameActivity: the ammo
 * count, the ammo bar and a per-stage weapon label whose tag holds a round count. Each tick reads
 * player.stage first and branches on it, so the stage must be set before the timer fires.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.manager.Direction;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

/**
 * Reload tick: stage 0 adds one round up to the cap; other stages refill only when empty, using up
 * spareMagazines refills before falling back to stage 0.
 */
class AmmoReloadCallback implements ITimerCallback {
    final GameActivity activity;

    AmmoReloadCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        if (this.activity.player.stage == 0) {
            if (this.activity.ammo < this.activity.player.magazineSize) {
                // The label's tag records ammo before the increment below, so with ammo 3 and a
                // cap of 10 the tag becomes 3 and ammo becomes 4.
                this.activity.weaponLabels.get(this.activity.player.stage).setTag(this.activity.ammo);
                this.activity.player.playAnimation(Direction.LOADING);
                ++activity.ammo;
            }
        } else if (this.activity.ammo <= 0) {
            if (this.activity.player.spareMagazines > 0) {
                // Stage 4 refills without the loading animation; every other stage plays it.
                if (this.activity.player.stage != 4) {
                    this.activity.player.playAnimation(Direction.LOADING);
                }
                if (this.activity.player.spareMagazines == 1) {
                    // On the last spare magazine, ammo takes whatever rounds the label tag still
                    // holds, and the label is then zeroed.
                    this.activity.ammo = this.activity.weaponLabels.get(this.activity.player.stage).getTag();
                    --this.activity.player.spareMagazines;
                    this.activity.ammoBar.setCount(this.activity.weaponLabels.get(this.activity.player.stage).getTag());
                    this.activity.weaponLabels.get(this.activity.player.stage).setValue(0);
                } else {
                    // A full refill loads magazineSize rounds and reduces the label by the same
                    // amount; with tag 30 and cap 10 it shows 20.
                    this.activity.ammo = this.activity.player.magazineSize;
                    --this.activity.player.spareMagazines;
                    this.activity.ammoBar.setCount(this.activity.player.magazineSize);
                    this.activity.weaponLabels.get(this.activity.player.stage).setValue(this.activity.weaponLabels.get(this.activity.player.stage).getTag() - this.activity.player.magazineSize);
                }
            } else {
                // With no spares left, the ammo bar and ammo are read from the label of
                // player.stage as it stands after setStage(0).
                this.activity.player.setStage(0);
                this.activity.ammoBar.setCount(this.activity.weaponLabels.get(this.activity.player.stage).getTag());
                this.activity.ammo = this.activity.weaponLabels.get(this.activity.player.stage).getTag();
            }
        }
    }
}
