/*
 * Handles banner ad events for one InterstitialAd. It shows that manager's AdView when a load
 * succeeds and hides it when a load fails; the other events are only logged.
 */
package com.ads.manager;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
  final InterstitialAd manager;

  BannerAdListener(InterstitialAd manager) {
    this.manager = manager;
  }

  @Override public void onAdClosed() {
    Log.d("Ads", "onAdClosed");
  }

  @Override public void onAdFailedToLoad(int errorCode) {
    Log.d("Ads", "onAdFailedToLoad: " + manager.describeError(errorCode));
    // Hiding here also removes a banner that an earlier load made visible, since ReloadTask keeps
    // repeating loads.
    manager.adView.setVisibility(View.GONE);
  }

  @Override public void onAdLeftApplication() {
    Log.d("Ads", "onAdLeftApplication");
  }

  @Override public void onAdOpened() {
    Log.d("Ads", "onAdOpened");
  }

  @Override public void onAdLoaded() {
    Log.d("Ads", "onAdLoaded");
    manager.adView.setVisibility(View.VISIBLE);
  }
}
