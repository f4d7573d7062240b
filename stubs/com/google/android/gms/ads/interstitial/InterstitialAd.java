/* Stand-in for Google Mobile Ads' InterstitialAd (see StandIn). */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandIn;

public class InterstitialAd extends StandIn.FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        StandIn.load(adUnitId, loadCallback, new InterstitialAd());
    }

    /**
     * Displays nothing here, unlike the SDK; it only posts the callbacks.
     */
    public void show(Activity activity) {
        showAd(null);
    }
}
