/*
 * Repeating spawn timer for the current wave: each tick takes an Enemy from the pool for
 * currentSpawn.id, places it off the right edge in a random lane, refills its health and sends it
 * toward the player, adding it to the shared enemies list. spawnCounter counts enemies of the
 * current entry and spawnIndex walks the wave's entries; the handler is reset only while work
 * remains, so it stops after the last entry. When spawnIndex reaches totalEnemyTypes, it may spawn
 * the explosive item and sets spawningDone, which GameUpdateHandler uses to start the next wave
 * once no enemies remain.
 */
package com.melsavia.halloween_attackmod;

import android.util.Log;

import com.melsavia.halloween_attackmod.enemy.Enemy;

import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class EnemySpawnCallback implements ITimerCallback {
    final GameActivity activity;

    EnemySpawnCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        float spawnY = 0.0f;
        int zIndex = 0;
        // Picks one of three lanes at random; the lane number doubles as the z-index, so enemies
        // in lower lanes are ordered after those in higher lanes when sortChildren runs below.
        switch (new Random().nextInt(3)) {
            case 0: {
                spawnY = this.activity.scaleHeight(340.0f);
                zIndex = 0;
                break;
            }
            case 1: {
                spawnY = this.activity.scaleHeight(380.0f);
                zIndex = 1;
                break;
            }
            case 2: {
                spawnY = this.activity.scaleHeight(420.0f);
                zIndex = 2;
                break;
            }
            case 3: {
                spawnY = this.activity.scaleHeight(460.0f);
                zIndex = 3;
                break;
            }
        }
        // Ids 16, 17 and 18 always use the top lane's y, though they keep the random z-index.
        if (this.activity.currentSpawn.id == 17 || this.activity.currentSpawn.id == 16 || this.activity.currentSpawn.id == 18) {
            spawnY = this.activity.scaleHeight(340.0f);
        }
        // Enemies appear 120 design units past screenWidth, off the right edge of the
        // screen.
        final Enemy enemy = this.activity.enemyPools.get(this.activity.currentSpawn.id).obtainItem(GameActivity.screenWidth + this.activity.scaleWidth(120.0f), spawnY);
        enemy.setZIndex(zIndex);
        // Pool items are reused, so health is reset to maxHealth and the bar is redrawn before the
        // enemy joins the list.
        enemy.health = enemy.maxHealth;
        enemy.updateHealthBar();
        if (enemy.type == 5) {
            // Type 5 stops 200 design units past the player's centre; other types stop 30 past it.
            enemy.engage(this.activity.player.getX() + this.activity.player.getWidth() / 2.0f + this.activity.scaleWidth(200.0f), enemy.getY(), this.activity.player);
        } else {
            enemy.engage(this.activity.player.getX() + this.activity.player.getWidth() / 2.0f + this.activity.scaleWidth(30.0f), enemy.getY(), this.activity.player);
        }
        enemy.canAttack = true;
        this.activity.enemies.add(enemy);
        this.activity.scene.sortChildren();
        Log.e("pool size", "" + this.activity.enemyPools.size() + "wave " + this.activity.waveIndex);
        ++activity.spawnCounter;
        // With numberOfEnemy 3, ticks one and two reset the timer here; the third reaches the
        // block below instead.
        if (this.activity.spawnCounter < this.activity.currentSpawn.numberOfEnemy) {
            pTimerHandler.reset();
        }
        if (this.activity.spawnCounter == this.activity.currentSpawn.numberOfEnemy) {
            // When the count is reached, spawnCounter goes back to zero and the next type is
            // taken; after the final type spawnIndex equals totalEnemyTypes and the timer is not
            // reset again.
            if (this.activity.spawnIndex < this.activity.currentWave.totalEnemyTypes) {
                this.activity.spawnCounter = 0;
                ++this.activity.spawnIndex;
                if (this.activity.spawnIndex < this.activity.currentWave.totalEnemyTypes) {
                    this.activity.currentSpawn = this.activity.currentWave.getEnemies().get(this.activity.spawnIndex);
                    pTimerHandler.reset();
                }
            }
        }
        if (this.activity.spawnIndex == this.activity.currentWave.totalEnemyTypes) {
            // explosiveIndex counts explosives already handled, so it indexes selectedWaves only
            // while it is below the level's explosive count.
            if (this.activity.level.getExplosiveCount() > 0 && this.activity.explosiveIndex < this.activity.level.getExplosiveCount()) {
                // A reward is granted when this wave index matches the next entry in selectedWaves.
                if (this.activity.waveIndex == this.activity.selectedWaves[this.activity.explosiveIndex]) {
                    this.activity.spawnItemSprite();
                }
            }
            // Stays true until GameUpdateHandler sees an empty enemies list, clears it and
            // restarts the wave timer.
            this.activity.spawningDone = true;
        }
    }
}
