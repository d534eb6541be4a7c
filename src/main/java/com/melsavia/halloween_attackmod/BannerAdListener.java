package com.melsavia.halloween_attackmod;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
	final SceneManager manager;

	BannerAdListener(SceneManager sm) {
		this.manager = sm;
	}

	@Override
	public void onAdClosed() {
		Log.d("Banner", "onAdClosed");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.d("Banner", "onAdFailedToLoad: " + this.manager.getAdErrorMessage(errorCode));

		// 8 is View.GONE and 0 View.VISIBLE; a failed load hides a shown banner, which is empty.
		if (this.manager.adView.getVisibility() == 0) {
			this.manager.adView.setVisibility(8);
		}

	}

	@Override
	public void onAdLeftApplication() {
		Log.d("Banner", "onAdLeftApplication");
	}

	@Override
	public void onAdOpened() {
		Log.d("Banner", "onAdOpened");
	}

	@Override
	public void onAdLoaded() {
		Log.d("Banner", "onAdLoaded");

		// 0 is View.VISIBLE; a loaded ad reveals a banner that was hidden with GONE.
		if (this.manager.adView.getVisibility() == 8) {
			this.manager.adView.setVisibility(0);
		}

	}
}
