package com.melsavia.halloween_attackmod.sprites;

class RecycleTask implements Runnable{
	final MoveListener owner;
	
	RecycleTask(MoveListener me){
		owner = me;
	}
	@Override
	public void run() {
		// hand the sprite back to the pool once its move has finished
		owner.sprite.activity.bulletPool.recyclePoolItem(owner.sprite);
		// Runs on the update thread, so the pool and the bullets list are touched from that
		// thread only.
		owner.sprite.activity.bullets.remove(owner.sprite);
		owner.sprite.setBusy(false);
	}
}
