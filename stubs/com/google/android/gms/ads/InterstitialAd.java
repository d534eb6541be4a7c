// Stand-in for the ad SDK that never serves ads: every load is answered as no fill, so it is never loaded and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd implements AdRequest.AdListenerHolder {
	private AdListener mAdListener;

	public InterstitialAd(final Context context) {
	}

	public void setAdUnitId(final String adUnitId) {
	}

	public void setAdListener(final AdListener adListener) {
		this.mAdListener = adListener;
	}

	@Override
	public AdListener getAdListener() {
		return this.mAdListener;
	}

	public void loadAd(final AdRequest adRequest) {
		AdRequest.answerNoFill(this);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
