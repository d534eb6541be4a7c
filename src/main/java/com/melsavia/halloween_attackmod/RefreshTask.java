package com.melsavia.halloween_attackmod;

/*Refreshes the displayed banner view and reschedules itself*/
class RefreshTask implements Runnable {
	final SceneManager manager;

	RefreshTask(SceneManager sm) {
		this.manager = sm;
	}

	@Override
	public void run() {
		this.manager.requestAd();
		this.manager.handler.postDelayed(this, this.manager.adDelay);
	}
}
