package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.enemy.Enemy;
import com.melsavia.halloween_attackmod.manager.GameState;
import com.melsavia.halloween_attackmod.manager.MusicManager;
import com.melsavia.halloween_attackmod.pool.TiledEffectPool;
import com.melsavia.halloween_attackmod.Bullet;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

/**
 * Per-frame game logic: shows the right overlay for non-running states and runs collisions,
 * freeze, wave and win checks while running.
 */
class GameUpdateHandler implements IUpdateHandler {
    final GameActivity activity;

    GameUpdateHandler(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        switch (this.activity.gameState) {
            case PAUSE:
                // Pause, game over and success all reuse the same pause child scene; only the
                // overlay picked on top differs.
                this.activity.scene.setChildScene(this.activity.pauseScene, false, true, true);
                this.activity.overlayScene.setChildScene(this.activity.overlays.getPauseScene(), false, true, true);
                break;
            case OVER:
                this.activity.scene.setChildScene(this.activity.pauseScene, false, true, true);
                this.activity.overlayScene.setChildScene(this.activity.overlays.getGameOverScene(), false, true, true);
                break;
            case SUCCESS:
                this.activity.scene.setChildScene(this.activity.pauseScene, false, true, true);
                this.activity.overlayScene.setChildScene(this.activity.overlays.getSuccessScene(), false, true, true);
                break;
            case RUNNING:
                // Drops the ammo icon at index ammo, keeping the bar in step with the remaining
                // count after each shot.
                if (this.activity.ammo <= this.activity.ammoBar.getChildCount()) {
                    this.activity.ammoBar.removeAmmoAt(this.activity.ammo);
                }
                for (int j = 0; j < this.activity.bullets.size(); j++) {
                    Bullet bullet = this.activity.bullets.get(j);
                    for (int i = 0; i < this.activity.enemies.size(); i++) {
                        Enemy enemy = this.activity.enemies.get(i);
                        if (bullet.collidesWith(enemy)) {
                            // Removing from the list inside a forward index loop shifts later
                            // items down one slot, so the next item is skipped this frame.
                            this.activity.bullets.remove(bullet);
                            this.activity.bulletPool.recyclePoolItem(bullet);
                            // The bullet keeps checking the remaining enemies after recycling, so
                            // one bullet may damage more than one enemy in the same frame.
                            bullet.setHit(true);
                            // Damage dealt is the player's pathOffset value.
                            enemy.takeDamage(this.activity.player.pathOffset);
                            this.activity.updateScore();
                        }
                    }
                }
                // at most one sprite explodes per update
                spriteLoop:
                for (int k = 0; k < this.activity.activeSprites.size(); k++) {
                    TiledEffectPool pool;
                    AnimatedSprite sprite = this.activity.activeSprites.get(k);
                    for (int i2 = 0; i2 < this.activity.enemies.size(); i2++) {
                        if (sprite.collidesWith(this.activity.enemies.get(i2))) {
                            this.activity.spawnExplosion(sprite.getX(), sprite.getY());
                            MusicManager.getInstance().playSound(MusicManager.getInstance().explosionMusic, false);
                            for (int i3 = 0; i3 < this.activity.enemies.size(); i3++) {
                                Enemy enemy2 = this.activity.enemies.get(i3);
                                float dx = sprite.getX() - enemy2.getX();
                                float dy = sprite.getY() - enemy2.getY();
                                // Blast radius is pathOffset converted through dp, so every enemy
                                // within that distance of the sprite is removed, not just the one
                                // touched.
                                if (((float) Math.sqrt((dx * dx) + (dy * dy))) <= this.activity.dp((float) this.activity.player.pathOffset)) {
                                    pool = this.activity.enemyPools.get(enemy2.type);
                                    pool.recyclePoolItem(enemy2);
                                    this.activity.enemies.remove(enemy2);
                                }
                            }
                            sprite.detachSelf();
                            this.activity.activeSprites.remove(sprite);
                            this.activity.updateScore();
                            // Leaves all loops after one explosion, because the list was just
                            // modified and the current indexes are no longer valid.
                            break spriteLoop;
                        }
                    }
                }
                for (int l = 0; l < this.activity.enemyBullets.size(); l++) {
                    Bullet bullet2 = this.activity.enemyBullets.get(l);
                    if (this.activity.player.collidesWith(bullet2)) {
                        this.activity.player.takeDamage(bullet2.damage);
                        // Each enemy bullet goes back to the pool of the enemy that fired it.
                        bullet2.getShooter().projectileFactory.recyclePoolItem(bullet2);
                        this.activity.enemyBullets.remove(bullet2);
                    }
                }
                if (this.activity.attackState == AttackState.ATTACKING) {
                    for (int i4 = 0; i4 < this.activity.enemies.size(); i4++) {
                        Enemy enemy3 = this.activity.enemies.get(i4);
                        enemy3.resume();
                    }
                } else if (this.activity.attackState == AttackState.FREEZED) {
                    for (int i5 = 0; i5 < this.activity.enemies.size(); i5++) {
                        Enemy enemy4 = this.activity.enemies.get(i5);
                        // Only enemies at or beyond the freeze trigger's x are paused; those still
                        // behind it keep moving.
                        if (enemy4.getX() >= this.activity.freezeTrigger.getX()) {
                            enemy4.pause();
                        }
                    }
                }
                // When spawning is done and no enemies are left, the spawn timer is restarted; it
                // is registered on the first wave and reset on later waves.
                if (this.activity.spawningDone && this.activity.enemies.size() == 0) {
                    this.activity.spawningDone = false;
                    if (this.activity.waveIndex == 0) {
                        this.activity.scene.registerUpdateHandler(this.activity.spawnTimer);
                    } else {
                        this.activity.spawnTimer.reset();
                    }
                }
                // Success needs waveIndex to go past the wave count, which the wave timer does by
                // incrementing beyond the last wave.
                if (this.activity.waveIndex >= this.activity.level.getWaveCount() + 1 && this.activity.enemies.size() == 0) {
                    this.activity.gameState = GameState.SUCCESS;
                }
                // The low-health warning shows only once per level, at a quarter of max health or
                // less.
                if (this.activity.level.rescueEnabled && !this.activity.lowHealthTriggered && this.activity.player.health <= this.activity.player.maxHealth / 4) {
                    this.activity.showLowHealthWarning();
                    this.activity.lowHealthTriggered = true;
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void reset() {
    }
}
