/*
 * When run, reads the interstitial ad unit id from string resources, then initializes the scene
 * manager's interstitial ad before asking it to load that unit.
 */
package com.melsavia.halloween_attackmod;

class InterstitialAdLoader implements Runnable {
	final SceneManager sceneManager;
	InterstitialAdLoader(SceneManager sceneManager){
		this.sceneManager = sceneManager;
	}
	public void run() {
		final String ADMOB_AD_UNIT_ID = sceneManager.getResources().getString(R.string.interstitial_admob_id);
		sceneManager.interstitialAd.loadAd();
		sceneManager.interstitialAd.loadInterstitial(ADMOB_AD_UNIT_ID, false);
	}
}
