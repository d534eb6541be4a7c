/*
 * Interstitial close listener; onClosed is empty, so closing the ad changes no game state.
 */
package com.melsavia.halloween_attackmod;

import com.ads.listener.CloseListener;

class InterstitialAdapter implements CloseListener {
    final GameActivity activity;

    InterstitialAdapter(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
    }
}
