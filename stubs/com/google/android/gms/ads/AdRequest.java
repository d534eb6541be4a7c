// Stand-in for the ad SDK that never serves ads: an empty request.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {
	private AdRequest() {
	}

	// Answers a request as no fill (error code 3) on the main looper, to the listener set by then.
	static void answerNoFill(final AdListenerHolder pHolder) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				final AdListener listener = pHolder.getAdListener();
				if (listener != null) {
					listener.onAdFailedToLoad(3);
				}
			}
		});
	}

	interface AdListenerHolder {
		AdListener getAdListener();
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
