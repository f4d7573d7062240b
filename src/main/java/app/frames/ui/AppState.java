package app.frames.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.quaroren.eidmubarakphotoeditorframes.R;

/**
 * State the screens share: the ad unit ids read on the home screen, the photo being edited, the
 * kept native ad, and the app's frames, fonts, stickers and more-apps strip.
 */
public final class AppState {
    public static String appOpenAdId = "";
    public static String bannerAdId = "";
    public static String interstitialAdId = "";
    public static String nativeAdId = "";
    public static String videoAdId = "";

    public static Bitmap photoBitmap;
    public static NativeAd nativeAd;

    /** The frame list's ids; 0 marks the slots that FrameAdapter gives to ad rows (0 and 5). */
    public static int[] frames = {0, R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4,
            0, R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8};
    /** Asset paths of the text fonts. */
    public static String[] fonts = {"fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};
    public static int[] emojis = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
            R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6};

    /** The more-apps strip: icons, titles and store package ids. */
    public static int[] imageIds = {R.drawable.app_icon_1, R.drawable.app_icon_2, R.drawable.app_icon_3};
    public static String[] names = {"Birthday Frames", "Diwali Frames", "Christmas Frames"};
    public static String[] links = {"com.example.birthdayframes", "com.example.diwaliframes",
            "com.example.christmasframes"};

    private AppState() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static void init(Activity activity) {
        MobileAds.initialize(activity, NoOpInitCallback.INSTANCE);
    }

    /** Shows an interstitial ad, then runs the callback; offline or without an ad, at once. */
    public static void showInterstitialThen(final Activity activity, final Callback callback) {
        if (!isOnline(activity)) {
            callback.onAdDone();
            return;
        }
        MobileAds.initialize(activity, NoOpLoadCallback.INSTANCE);
        final KProgressHUD progressDialog = showWaitHud(activity);
        InterstitialAd.load(activity, interstitialAdId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                interstitialAd.setFullScreenContentCallback(new InterstitialAdListener(progressDialog, callback));
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                progressDialog.dismiss();
                callback.onAdDone();
            }
        });
    }

    /** Shows the "Wait a moment" spinner that stands while an ad loads. */
    public static KProgressHUD showWaitHud(Activity activity) {
        KProgressHUD progressDialog = new KProgressHUD(activity);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setLabel("Wait a moment");
        progressDialog.setCancellable(true);
        progressDialog.setAnimationSpeed(2);
        progressDialog.setDimAmount(0.5f);
        progressDialog.show();
        return progressDialog;
    }

    public static void handleBack(Activity activity, Callback callback) {
        showInterstitialThen(activity, callback);
    }

    /** Ad flow callback; a caller overrides onComplete or onAction, and both run when the ad is done. */
    public abstract static class Callback implements AdHelper.AdCallback {
        public void onComplete() {
        }

        public void onAction() {
        }

        @Override
        public void onAdDone() {
            onComplete();
            onAction();
        }
    }
}
