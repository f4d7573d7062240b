/* Stand-in for Google Mobile Ads' RewardedAd (see StandIn): the reward is one "coin". */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandIn;

public class RewardedAd extends StandIn.FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        StandIn.load(adUnitId, loadCallback, new RewardedAd());
    }

    /**
     * Displays nothing here, unlike the SDK; the reward is always one coin.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showAd(() -> listener.onUserEarnedReward(new RewardItem(1, "coin")));
    }
}
