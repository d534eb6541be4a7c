/*
 * Runnable that applies a stored Android View visibility to the banner ad view, returning early
 * when no banner exists; both orientation branches set the same value.
 */
package com.melsavia.halloween_attackmod;

class BannerVisibilityTask implements Runnable {
    final GameActivity activity;
    private final int visibility;

    BannerVisibilityTask(final GameActivity activity, final int visibility) {
        this.activity = activity;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        if (this.activity.adView == null) {
            return;
        }
        if (this.activity.isLandscape()) {
            this.activity.adView.setVisibility(this.visibility);
        } else {
            this.activity.adView.setVisibility(this.visibility);
        }
    }
}
