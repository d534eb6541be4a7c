/*
 * Turns AdListener events into calls on the stored callback, passing the stored target each time.
 */
package com.google.a.a.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.c.d;

final class b extends AdListener {
    private final a a;
    private final d b;

    public b(a target, d callback) {
        this.a = target;
        this.b = callback;
    }

    @Override
    public void onAdClosed() {
        b.c(a);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The loaded and failed-to-load events both go to overloads named a, told apart by the
        // error code argument.
        b.a(a, errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        b.d(a);
    }

    @Override
    public void onAdOpened() {
        // An open event makes two callback calls, e first and then b, unlike the single call made
        // in c.
        b.e(a);
        b.b(a);
    }

    @Override
    public void onAdLoaded() {
        b.a(a);
    }
}
