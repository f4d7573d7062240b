package app.frames.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.kaopiz.kprogresshud.KProgressHUD;

import kotlin.jvm.internal.Ref;

/**
 * On failure this dismisses the HUD and calls onAdDone and clears adRef. On success it stores the ad,
 * attaches a full-screen callback and shows the ad at once.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final Context context;
    public final Ref.ObjectRef<RewardedAd> adRef;
    public final AdHelper.AdCallback loadCallback;
    public final KProgressHUD progressHud;

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.d("Failed", adError.getMessage());
        this.progressHud.dismiss();
        this.loadCallback.onAdDone();
        this.adRef.element = null;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        Log.d("Load", "Ad was loaded.");
        this.progressHud.dismiss();
        this.adRef.element = rewardedAd;
        // Attached before show() is called, so the callback is in place when showing starts.
        rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(this.loadCallback, this.adRef));
        // context must be an Activity; otherwise this cast throws a ClassCastException.
        this.adRef.element.show((Activity) this.context, new ContextHolder(this.context));
    }

    public RewardedLoadCallback(KProgressHUD progressHud, AdHelper.AdCallback loadCallback, Ref.ObjectRef<RewardedAd> adRef, Context context) {
        this.progressHud = progressHud;
        this.loadCallback = loadCallback;
        this.adRef = adRef;
        this.context = context;
    }
}
