/*
 * Forwards events like class b, but to a callback of type f: each AdListener event calls a method
 * on that callback with the stored target.
 */
package com.google.a.a.a;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.c.f;

final class c extends AdListener {
    private final a a;
    private final f b;

    public c(a target, f callback) {
        this.a = target;
        this.b = callback;
    }

    @Override
    public void onAdClosed() {
        b.c(a);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is passed through unchanged.
        b.a(a, errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        b.d(a);
    }

    @Override
    public void onAdOpened() {
        b.b(a);
    }

    @Override
    public void onAdLoaded() {
        b.a(a);
    }
}
