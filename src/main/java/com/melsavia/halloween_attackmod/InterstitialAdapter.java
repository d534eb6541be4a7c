package com.melsavia.halloween_attackmod;

import com.adsdk.interstitial.InterstitialListener;

/**
 * Interstitial listener with no action on ad events.
 */
class InterstitialAdapter implements InterstitialListener {
    final GameActivity activity;

    InterstitialAdapter(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdEvent() {
    }
}
