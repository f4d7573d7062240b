/*
 * Connects the ads library's full-screen lifecycle to a Main_Button_Activity.AdLoadCallback. Each
 * relayed event goes through loadCallback.callback to the same onAdDone, so an ad that is shown
 * and later dismissed calls it twice.
 */
package app.frames.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.quaroren.eidmubarakphotoeditorframes.Main_Button_Activity;

/**
 * onAdDone is reached when the ad fails to show, is dismissed or is shown; an impression does
 * nothing.
 */
public class ActivityAdCallback extends FullScreenContentCallback {
    /**
     * Dereferenced on every relayed event, together with its callback field, so both must be set
     * before the ad raises any event.
     */
    public final Main_Button_Activity.AdLoadCallback loadCallback;

    public ActivityAdCallback(Main_Button_Activity.AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        this.loadCallback.callback.onAdDone();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.loadCallback.callback.onAdDone();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.loadCallback.callback.onAdDone();
    }

    @Override
    public void onAdImpression() {
    }
}
