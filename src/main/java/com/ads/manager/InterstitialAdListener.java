/*
 * Handles interstitial events: it reports closes to the manager's CloseListener and, when built
 * with showOnLoad, shows the ad as soon as it loads.
 */
package com.ads.manager;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final InterstitialAd manager;
    private final boolean showOnLoad;

    InterstitialAdListener(InterstitialAd manager, boolean showOnLoad) {
        this.manager = manager;
        this.showOnLoad = showOnLoad;
    }

    @Override
    public void onAdClosed() {
        Log.d("interstitial Ad", "Closed");
        if (manager.listener != null) {
            manager.listener.onClosed();
        }
    }

    
    /**
     * A failed load is only logged; the CloseListener is not called here.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.d("Ads", "onAdFailedToLoad: " + manager.describeError(errorCode));
    }

    @Override
    public void onAdLoaded() {
        Log.v("interstitial Ad", "Loaded");
        if (showOnLoad) {
            manager.showInterstitial();
        }
    }
}
