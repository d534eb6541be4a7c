/*
 * Per-frame update that drives the game by GameActivity.state: PAUSE, OVER and SUCCESS attach the
 * HUD scene and a result screen as child scenes, and RUNNING runs the combat loop. In RUNNING it
 * syncs the ammo bar, resolves player bullets against enemies, rocket blasts, enemy bullets
 * against the player and freeze pausing, then checks wave progress, level success and the
 * low-health bonus. All of this reads and edits the shared lists on GameActivity (bullets,
 * enemies, rockets, enemyBullets), and removals from them go together with recycling into a pool
 * or detaching.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.enemy.Enemy;
import com.melsavia.halloween_attackmod.manager.GameState;
import com.melsavia.halloween_attackmod.manager.MusicManager;
import com.melsavia.halloween_attackmod.pool.EnemyPool;
import com.melsavia.halloween_attackmod.sprites.Bullet;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.AnimatedSprite;

class GameUpdateHandler implements IUpdateHandler {
    final GameActivity activity;

    GameUpdateHandler(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        switch (this.activity.state) {
            case PAUSE:
                // These branches run on every frame while the state holds, building a new scene
                // from resultScreenFactory each time.
                this.activity.scene.setChildScene(this.activity.hudScene, false, true, true);
                this.activity.hud.setChildScene(this.activity.resultScreenFactory.buildPauseScene(), false, true, true);
                break;
            case OVER:
                this.activity.scene.setChildScene(this.activity.hudScene, false, true, true);
                this.activity.hud.setChildScene(this.activity.resultScreenFactory.buildFailedScene(), false, true, true);
                break;
            case SUCCESS:
                this.activity.scene.setChildScene(this.activity.hudScene, false, true, true);
                this.activity.hud.setChildScene(this.activity.resultScreenFactory.buildClearedScene(), false, true, true);
                break;
            case RUNNING:
                // The bar is updated only when ammo fits within its children; with 12 children and
                // ammo 15, the visible count is left as it was.
                if (this.activity.ammo <= this.activity.ammoBar.getChildCount()) {
                    this.activity.ammoBar.setVisibleCount(this.activity.ammo);
                }
                for (int j = this.activity.bullets.size() - 1; j >= 0; j--) {
                    Bullet bullet = this.activity.bullets.get(j);
                    for (int i = 0; i < this.activity.enemies.size(); i++) {
                        Enemy enemy = this.activity.enemies.get(i);
                        if (bullet.collidesWith(enemy)) {
                            // The loop runs backward, so removing a bullet skips none.
                            this.activity.bullets.remove(bullet);
                            this.activity.bulletPool.recyclePoolItem(bullet);
                            bullet.setBusy(false);
                            // Damage dealt is the player's caliber value.
                            enemy.takeDamage(this.activity.player.caliber);
                            this.activity.updateScore();
                            // A recycled bullet checks no more enemies: it hurts one only.
                            break;
                        }
                    }
                }
                // at most one sprite explodes per update
                spriteLoop:
                for (int k = 0; k < this.activity.rockets.size(); k++) {
                    EnemyPool pool;
                    // Breaking out right after removing a rocket avoids indexing the shrunken
                    // list; any other colliding rocket waits for the next frame.
                    AnimatedSprite sprite = this.activity.rockets.get(k);
                    for (int i = 0; i < this.activity.enemies.size(); i++) {
                        if (sprite.collidesWith(this.activity.enemies.get(i))) {
                            this.activity.playExplosion(sprite.getX(), sprite.getY());
                            MusicManager.getInstance().playSound(MusicManager.getInstance().explosionMusic, false);
                            // A backward pass lets several enemies be recycled and removed in one
                            // sweep without skipping any.
                            for (int j = this.activity.enemies.size() - 1; j >= 0; j--) {
                                Enemy enemy = this.activity.enemies.get(j);
                                // Distance is taken between the sprite's and the enemy's x/y
                                // positions, not their centres; with dx 30 and dy 40 it is 50,
                                // inside a radius of 60.
                                float dx = sprite.getX() - enemy.getX();
                                float dy = sprite.getY() - enemy.getY();
                                // Blast radius is caliber converted through scaleWidth, so every enemy
                                // within that distance of the sprite is removed, not just the one
                                // touched.
                                if (((float) Math.sqrt((dx * dx) + (dy * dy))) <= this.activity.scaleWidth(this.activity.player.caliber)) {
                                    pool = this.activity.enemyPools.get(enemy.type);
                                    pool.recyclePoolItem(enemy);
                                    this.activity.enemies.remove(enemy);
                                }
                            }
                            // The rocket is detached directly here and is not returned to a pool.
                            sprite.detachSelf();
                            this.activity.rockets.remove(sprite);
                            this.activity.updateScore();
                            break spriteLoop;
                        }
                    }
                }
                // Runs backward so removals skip no entries; each hit applies that bullet's own
                // damage value.
                for (int l = this.activity.enemyBullets.size() - 1; l >= 0; l--) {
                    Bullet enemyBullet = this.activity.enemyBullets.get(l);
                    if (this.activity.player.collidesWith(enemyBullet)) {
                        this.activity.player.takeDamage(enemyBullet.damage);
                        // Enemy bullets go back to the pool of the enemy that fired them, found
                        // through getShooter.
                        enemyBullet.getShooter().bulletPool.recyclePoolItem(enemyBullet);
                        this.activity.enemyBullets.remove(enemyBullet);
                    }
                }
                // ATTACKING resumes every enemy on each frame; FREEZED pauses only enemies at or
                // to the right of freezeUnit's x, so it needs freezeUnit to be set.
                if (this.activity.freezeState == FreezeState.ATTACKING) {
                    for (int i = 0; i < this.activity.enemies.size(); i++) {
                        Enemy enemy = this.activity.enemies.get(i);
                        enemy.resume();
                    }
                } else if (this.activity.freezeState == FreezeState.FREEZED) {
                    for (int i = 0; i < this.activity.enemies.size(); i++) {
                        Enemy enemy = this.activity.enemies.get(i);
                        if (enemy.getX() >= this.activity.freezeUnit.getX()) {
                            enemy.pause();
                        }
                    }
                }
                // When spawning is done and no enemies are left, the wave timer is restarted; it
                // is registered on the first wave and reset on later waves.
                if (this.activity.spawningDone && this.activity.enemies.size() == 0) {
                    this.activity.spawningDone = false;
                    if (this.activity.waveIndex == 0) {
                        this.activity.scene.registerUpdateHandler(this.activity.waveTimer);
                    } else {
                        this.activity.waveTimer.reset();
                    }
                }
                // Success needs waveIndex at least one above the level's wave count with no
                // enemies left; with 5 waves, that means waveIndex 6 or more.
                if (this.activity.waveIndex >= this.activity.level.getWaveCount() + 1 && this.activity.enemies.size() == 0) {
                    this.activity.state = GameState.SUCCESS;
                }
                // The bonus starts only while lowHealthTriggered is false, once health falls to a
                // quarter of maxHealth; with maxHealth 100, that is health 25 or below.
                if (this.activity.level.healthEnabled && !this.activity.lowHealthTriggered && this.activity.player.health <= this.activity.player.maxHealth / 4) {
                    this.activity.startBonus();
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
