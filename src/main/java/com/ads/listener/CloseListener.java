/*
 * Callback that InterstitialAd code runs when an interstitial closes or when no ad is ready to
 * show.
 */
package com.ads.listener;

public interface CloseListener {
    public void onClosed();
}
