package com.melsavia.halloween_attackmod;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class MenuBannerAdListener extends AdListener {
	final SceneManager manager;

	MenuBannerAdListener(SceneManager sm) {
		this.manager = sm;
	}

	@Override
	public void onAdClosed() {
		Log.d("Banner", "onAdClosed");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.d("Banner", "onAdFailedToLoad: " + this.manager.getAdErrorMessage(errorCode));

		// A failed load hides a shown banner, which is empty.
		if (this.manager.adView.getVisibility() == View.VISIBLE) {
			this.manager.adView.setVisibility(View.GONE);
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

		// A loaded ad reveals a banner that was hidden with GONE.
		if (this.manager.adView.getVisibility() == View.GONE) {
			this.manager.adView.setVisibility(View.VISIBLE);
		}

	}
}
