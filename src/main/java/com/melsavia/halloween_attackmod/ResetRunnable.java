/*
 * Cleans up after an explosive pick-up on the update thread: its label is shown, the pick-up is
 * hidden and recycled, and explosiveIndex advances.
 */
package com.melsavia.halloween_attackmod;


class ResetRunnable implements Runnable {
	final ModifierEndListener owner;
	
	ResetRunnable(ModifierEndListener listener) {
		this.owner = listener;
	}
	
	@Override
	public void run() {
		// The visibility check makes a repeated run a no-op, so explosiveIndex rises only once per
		// pick-up.
		if (owner.activity.itemSprite.isVisible()) {
			owner.activity.explosiveLabels.get(owner.activity.itemSlot).setVisible(true);
			owner.activity.scene.unregisterTouchArea(owner.activity.itemSprite);
			owner.activity.itemSprite.setVisible(false);
			// The next pick-up pays the level's following explosive.
			owner.activity.explosiveIndex++;
			owner.activity.explosivePools.get(owner.activity.itemSlot).recyclePoolItem(owner.activity.itemUnit); 
		}
	}
}
