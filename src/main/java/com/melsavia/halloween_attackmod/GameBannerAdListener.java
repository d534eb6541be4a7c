/*
 * AdMob listener for the banner that logs every callback and toggles the banner view: a failed
 * load hides it if it is shown, a successful load shows it if it was GONE, and the other callbacks
 * only log.
 */
package com.melsavia.halloween_attackmod;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class GameBannerAdListener extends AdListener {
    final GameActivity activity;

    GameBannerAdListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // errorCode is turned into readable text by the activity before logging.
        Log.d("Banner", "onAdFailedToLoad: " + this.activity.getErrorMessage(errorCode));
        // A failed load hides a shown banner, which is empty.
        if (this.activity.adView.getVisibility() == View.VISIBLE) {
            this.activity.adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdLeftApplication() {
        Log.d("Banner", "onAdLeftApplication");
    }

    @Override
    public void onAdClosed() {
        Log.d("Banner", "onAdClosed");
    }

    @Override
    public void onAdOpened() {
        Log.d("Banner", "onAdOpened");
    }

    @Override
    public void onAdLoaded() {
        Log.d("Banner", "onAdLoaded");
        // Only GONE is switched to VISIBLE; a banner set INVISIBLE elsewhere stays hidden.
        if (this.activity.adView.getVisibility() == View.GONE) {
            this.activity.adView.setVisibility(View.VISIBLE);
        }
    }
}
