package com.melsavia.halloween_attackmod;

class PeriodicUpdateTask implements Runnable {
	final GameActivity activity;


	PeriodicUpdateTask(GameActivity activity) {
		this.activity = activity;
	}

	// Runs the update and schedules itself again.
	public void run() {
		activity.loadAd();
		activity.handler.postDelayed(this, activity.delayMillis);
	}
}
