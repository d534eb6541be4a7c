// Stand-in for the ad SDK that never serves ads: a plain empty view; every load is answered as no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements AdRequest.AdListenerHolder {
	private AdListener mAdListener;

	public AdView(final Context context) {
		super(context);
	}

	public void setAdSize(final AdSize adSize) {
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
}
