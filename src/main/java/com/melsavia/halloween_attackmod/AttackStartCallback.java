/*
 * One-shot timer that switches freezeState to ATTACKING, which makes GameUpdateHandler resume
 * enemies; it also pauses sounds and returns freezeUnit to the pool for its kind.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.manager.MusicManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

class AttackStartCallback implements ITimerCallback {
    final GameActivity activity;

    AttackStartCallback(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePassed(final TimerHandler pTimerHandler) {
        this.activity.freezeState = FreezeState.ATTACKING;
        MusicManager.getInstance().pauseSounds();
        // freezeUnit must be non-null when this fires, since its kind picks the pool.
        this.activity.explosivePools.get(this.activity.freezeUnit.getKind()).recyclePoolItem(this.activity.freezeUnit);
        this.activity.freezeUnit = null;
        this.activity.scene.unregisterUpdateHandler(pTimerHandler);
    }
}
