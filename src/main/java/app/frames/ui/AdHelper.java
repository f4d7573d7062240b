package app.frames.ui;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;

public final class AdHelper {
    /** The last native ad request, replaced on every load. */
    public static AdRequest adRequest;

    /** Called once an ad flow is over, whether the ad showed or not. */
    public interface AdCallback {
        void onAdDone();
    }

    public static boolean canLoadAds(Activity activity) {
        return AppState.isOnline(activity);
    }
}
