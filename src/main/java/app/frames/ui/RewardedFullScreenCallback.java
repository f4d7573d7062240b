package app.frames.ui;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.jvm.internal.Ref;

/**
 * A failed show and a dismissed ad both end the flow through onAdDone, and a shown ad clears the
 * shared ad reference.
 */
public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final AdHelper.AdCallback callback;
    public final Ref.ObjectRef<RewardedAd> adRef;

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.callback.onAdDone();
    }

    @Override
    public final void onAdImpression() {
    }

    public RewardedFullScreenCallback(AdHelper.AdCallback callback, Ref.ObjectRef<RewardedAd> adRef) {
        this.callback = callback;
        this.adRef = adRef;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.callback.onAdDone();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("Display", "Ad showed fullscreen content.");
        // After this, adRef.element stays null until another ad is stored in it.
        this.adRef.element = null;
    }
}
