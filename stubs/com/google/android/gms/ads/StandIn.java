/*
 * Stand-in for Google Mobile Ads (the ad service is not rebuilt; no registry here serves the SDK).
 * Shared by the stand-in classes: a load with an empty unit id fails with a LoadAdError, any other
 * loads; every result is posted to the main looper, as the SDK delivers it. Nothing is displayed.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class StandIn {
    private StandIn() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Posts onAdLoaded(ad) for a non-empty unit id, else onAdFailedToLoad. */
    public static <AdT> void load(String adUnitId, AdLoadCallback<AdT> callback, AdT ad) {
        post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError("Invalid ad unit id"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    /** What the full-screen ads share: their callback, and a show that posts its events. */
    public abstract static class FullScreenAd {
        private FullScreenContentCallback callback;

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        /** Posts showed, the reward when one is given, then dismissed, to the callback set by then. */
        protected void showAd(Runnable reward) {
            post(() -> {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
                if (reward != null) {
                    reward.run();
                }
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            });
        }
    }
}
