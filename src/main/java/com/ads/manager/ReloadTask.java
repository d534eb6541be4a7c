/*
 * Timer task for InterstitialAd's handler: each run calls loadAd, which reposts this same task.
 */
package com.ads.manager;

import android.util.Log;

class ReloadTask implements Runnable {
  final InterstitialAd manager;

  ReloadTask(InterstitialAd manager) {
    this.manager = manager;
  }

  @Override public void run() {
    Log.v("Ads", "Recall");
    manager.loadAd();
  }
}
