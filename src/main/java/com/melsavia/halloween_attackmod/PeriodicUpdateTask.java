package com.melsavia.halloween_attackmod;

class PeriodicUpdateTask implements Runnable {
	final GameActivity activity;


	PeriodicUpdateTask(GameActivity activity) {
		this.activity = activity;
	}

	// Runs the update and schedules itself again.
	public void run() {
		activity.onPeriodicUpdate();
		activity.updateHandler.postDelayed((Runnable) this, activity.updateDelay);
	}
}
