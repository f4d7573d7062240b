package app.frames.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * A failed show and a shown ad dismiss the HUD, a failed show and a dismissed ad call onAdDone,
 * and an impression does nothing.
 */
public final class InterstitialAdListener extends FullScreenContentCallback {
    public final KProgressHUD progressHud;
    public final AdHelper.AdCallback loadCallback;

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.progressHud.dismiss();
        this.loadCallback.onAdDone();
    }

    @Override
    public final void onAdImpression() {
    }

    public InterstitialAdListener(KProgressHUD progressHud, AdHelper.AdCallback loadCallback) {
        this.progressHud = progressHud;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.loadCallback.onAdDone();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.progressHud.dismiss();
    }
}
