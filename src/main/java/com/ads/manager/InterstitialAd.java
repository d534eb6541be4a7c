/*
 * Runs a banner AdView that reloads itself on a timer, plus an interstitial that is shown on
 * demand or as soon as it loads. loadAd posts a ReloadTask, and that task calls loadAd again, so
 * the refresh keeps looping; BannerAdListener reads adView to toggle it. The interstitial path and
 * the no-ad path both report through the shared CloseListener.
 */
package com.ads.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.ads.listener.CloseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class InterstitialAd {
    /**
     * The no-argument Handler binds to the constructing thread's Looper, so build this object on a
     * thread that has one, such as the main thread.
     */
    private final Handler handler = new Handler();
    private com.google.android.gms.ads.InterstitialAd interstitial;
    private Context context;

    AdView adView;
    private int currentDelayMs = 3000;
    private int refreshDelayMs = 30000;
    private int retryDelayMs = 10000;
    private Runnable reloadTask = new ReloadTask(this);
    CloseListener listener = null;

    public InterstitialAd(Context context, AdView adView) {
        this.context = context;
        this.adView = adView;
        initAdListener();

    }


    /**
     * Maps codes 0 to 3 to text, e.g. 3 gives "No fill"; any other code gives an empty string.
     */
    String describeError(int errorCode) {
        String description = "";
        switch (errorCode) {
            case 0:
                description += "Internal error";
                break;
            case 1:
                description += "Invalid request";
                break;
            case 2:
                description += "Network Error";
                break;
            case 3:
                description += "No fill";
                break;
        }
        return description;
    }

    public final void loadAd() {
        //启动后延时重新获取广告
        if (isNetworkAvailable()) {
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            currentDelayMs = refreshDelayMs;
        } else {
            currentDelayMs = retryDelayMs;
        }

        // Removing any pending task first keeps a single reload queued, even when loadAd is called
        // again before the timer fires.
        handler.removeCallbacks(reloadTask);
        handler.postDelayed(reloadTask, currentDelayMs);
    }

    private void initAdListener() {
        adView.setAdListener(new BannerAdListener(this));
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        return (info != null && info.isConnected() && info.isAvailable());
    }


    /**
     * 展示插页广告
     */
    public void showInterstitial() {
        // Needs loadInterstitial to have run first, since interstitial is only assigned there;
        // with no ad ready, the listener is told at once so the caller can carry on as if the ad
        // had closed.
        if (interstitial.isLoaded()) {
            // 展示插页广告
            interstitial.show();
        } else {
            Log.e("interstitial Ad", "No Ad");
            if (listener != null) {
                listener.onClosed();
            }
        }
    }


    public void setListener(CloseListener listener) {
        this.listener = listener;
    }

    public void loadInterstitial(String adUnit, boolean aotoOpen) {
        // Each call replaces the previous interstitial and its listener.
        interstitial = new com.google.android.gms.ads.InterstitialAd(context);
        interstitial.setAdUnitId(adUnit);
        AdRequest.Builder adRequest = new AdRequest.Builder();
        interstitial.loadAd(adRequest.build());
        interstitial.setAdListener(new InterstitialAdListener(this, aotoOpen));
    }
}
