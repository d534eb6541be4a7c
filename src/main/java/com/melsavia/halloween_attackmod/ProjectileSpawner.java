/*
 * Runnable that turns a touch point into one shot when the checks below pass, aiming with
 * aimDirection from the activity; stage 4 spawns a projectile, and other stages fire a bullet with
 * the shotgun sound. Each shot spends one round from the shared ammo count that AmmoReloadCallback
 * refills.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.manager.MusicManager;

class ProjectileSpawner implements Runnable {
    final GameActivity activity;
    private final float spawnX;
    private final float spawnY;

    ProjectileSpawner(final GameActivity activity, final float spawnX, final float spawnY) {
        this.activity = activity;
        this.spawnX = spawnX;
        this.spawnY = spawnY;
    }

    @Override
    public void run() {
        // The 20 design unit gap keeps shots from starting on or behind the player; the y test excludes
        // touches above scaleHeight(100).
        if (this.activity.touchEnabled && this.spawnX > this.activity.player.getX() + this.activity.player.getWidth() + this.activity.scaleWidth(20.0f) && this.spawnY > this.activity.scaleHeight(100.0f) && this.activity.ammo > 0) {
            if (this.activity.player.stage == 4) {
                this.activity.spawnProjectile(this.spawnX, this.spawnY, this.activity.aimDirection);
            } else {
                this.activity.fireBullet(this.spawnX, this.spawnY, this.activity.aimDirection);
                MusicManager.getInstance().playSound(MusicManager.getInstance().shotgunMusic, false);
            }
            // Each shot shows the player's first tile and uses one round; ammo above 0 is checked
            // first, so it never drops below 0 here.
            this.activity.player.setCurrentTileIndex(0);
            --activity.ammo;
        }
    }
}
