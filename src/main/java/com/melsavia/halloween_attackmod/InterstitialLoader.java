package com.melsavia.halloween_attackmod;

/**
 * Prepares the interstitial, then loads it with the ad unit id from resources.
 */
class InterstitialLoader implements Runnable {
    final GameActivity activity;

    InterstitialLoader(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final String myAdUnitId = this.activity.getResources().getString(R.string.interstitial_admob_id);
        // The banner reload runs before the interstitial load on the same object.
        this.activity.interstitialAd.loadAd();
        this.activity.interstitialAd.loadInterstitial(myAdUnitId, false);
    }
}
