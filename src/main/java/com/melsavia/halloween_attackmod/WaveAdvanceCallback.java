/*
 * Wave timer callback that advances waveIndex, loads the next wave's first spawn entry and
 * restarts spawnTimer, and offers a weapon sprite after the final wave.
 */
package com.melsavia.halloween_attackmod;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class WaveAdvanceCallback implements ITimerCallback {
    final GameActivity activity;

    WaveAdvanceCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        // Resets both spawn counters and loads entry 0 of the new wave before createSpawnPools.
        if (this.activity.waveIndex < this.activity.level.getWaves().size() - 1) {
            ++activity.waveIndex;
            this.activity.updateRemainingText();
            this.activity.spawnCounter = 0;
            this.activity.spawnIndex = 0;
            this.activity.currentWave = this.activity.level.getWaves().get(this.activity.waveIndex);
            this.activity.currentSpawn = this.activity.currentWave.getEnemies().get(this.activity.spawnIndex);
            this.activity.createSpawnPools();
            this.activity.spawnTimer.reset();
        }
        if (this.activity.waveIndex == this.activity.level.getWaves().size() && !this.activity.unlockPending && this.activity.level.weapons != 0) {
            this.activity.spawnWeaponSprite();
        }
        // The tick that loads the last wave also lands here: with 3 waves, index 1 becomes 2 above
        // and then 3 here; the next tick shows the weapon sprite at 3 and moves to 4, and each
        // later tick keeps adding one.
        if (this.activity.waveIndex >= this.activity.level.getWaves().size() - 1) {
            if (this.activity.waveIndex == this.activity.level.getWaves().size()) {
                this.activity.updateRemainingText();
            }
            ++this.activity.waveIndex;
            pTimerHandler.reset();
        }
    }
}
