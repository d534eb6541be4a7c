/*
 * Cleans up after a coin pickup on the update thread: the gold label is shown, the drop is hidden
 * and recycled, and collectedCount advances.
 */
package com.melsavia.halloween_attackmod;

import com.melsavia.halloween_attackmod.entity.LabeledSprite;
import com.melsavia.halloween_attackmod.pool.EffectPool;

class ResetRunnable implements Runnable {
	final ModifierEndListener owner;
	
	ResetRunnable(ModifierEndListener ga) {
		this.owner = ga;
	}
	
	@Override
	public void run() {
		// The visibility check makes a repeated run a no-op, so collectedCount rises only once per
		// drop.
		if (owner.activity.moneyDrop.isVisible()) {
			((LabeledSprite)owner.activity.goldLabels.get(owner.activity.goldIndex)).setVisible(true);
			owner.activity.mainScene.unregisterTouchArea(owner.activity.moneyDrop);
			owner.activity.moneyDrop.setVisible(false);
			// The next reward lookup reads the following entry in rewardTable.
			owner.activity.collectedCount++;
			( (EffectPool) owner.activity.effectPools.get(owner.activity.goldIndex) ).recyclePoolItem(owner.activity.moneyDropItem); 
		}
	}
}
