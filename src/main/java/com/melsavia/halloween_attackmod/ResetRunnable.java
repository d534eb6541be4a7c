/*
 * Cleans up after a coin pickup on the update thread: the gold label is shown, the drop is hidden
 * and recycled, and collectedCount advances.
 */
package com.melsavia.halloween_attackmod;


class ResetRunnable implements Runnable {
	final ModifierEndListener owner;
	
	ResetRunnable(ModifierEndListener ga) {
		this.owner = ga;
	}
	
	@Override
	public void run() {
		// The visibility check makes a repeated run a no-op, so collectedCount rises only once per
		// drop.
		if (owner.activity.itemSprite.isVisible()) {
			owner.activity.explosiveLabels.get(owner.activity.itemSlot).setVisible(true);
			owner.activity.scene.unregisterTouchArea(owner.activity.itemSprite);
			owner.activity.itemSprite.setVisible(false);
			// The next reward lookup reads the following entry in rewardTable.
			owner.activity.explosiveIndex++;
			owner.activity.explosivePools.get(owner.activity.itemSlot).recyclePoolItem(owner.activity.itemUnit); 
		}
	}
}
