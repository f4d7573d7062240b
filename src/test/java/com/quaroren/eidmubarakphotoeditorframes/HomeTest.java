/*
 * Tests the home activity under Robolectric: its app-open, rewarded and interstitial ad flows, the
 * buttons that start outside intents, photo pick and camera capture leading to the crop activity,
 * the double-back exit, and the application's app-open manager. startHome fills SharedPref with ad
 * ids, which the activity copies into AppState while it is created; the tests use an empty id for
 * an ad whose load fails. Started activities are read from the application shadow, and dialogs and
 * toasts from ShadowDialog and ShadowToast. offline() clears the active network, so the
 * network-gated paths skip their ads and act at once.
 */
package com.quaroren.eidmubarakphotoeditorframes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.AppOpenManager;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.SharedPref;
import com.quaroren.eidmubarakphotoeditorframes.make.CropImage_Activity;
import com.quaroren.eidmubarakphotoeditorframes.make.Gallery;
import com.quaroren.eidmubarakphotoeditorframes.make.Frame_Selection_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.frames.ui.AppState;
import app.frames.ui.InterstitialAdListener;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Writes each of the five ad keys as adId + "/" + key, or as "" when adId is empty, before
     * building the activity, because the activity reads them during setup(); for example "ads"
     * stores "ads/appOpen" under appOpen.
     */
    static Main_Button_Activity startHome(String adId) {
        // SharedPref must be initialized with a context before any write.
        SharedPref.init(RuntimeEnvironment.getApplication());
        for (String key : new String[]{"appOpen", "bannerAd", "interstitialAd", "nativeAd", "videoAd"}) {
            SharedPref.write(key, adId.isEmpty() ? "" : adId + "/" + key);
        }
        return Robolectric.buildActivity(Main_Button_Activity.class).setup().get();
    }

    /**
     * Reads the application shadow, so it sees starts from any activity; each call removes one
     * intent and returns null when none are left.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A null active NetworkInfo makes getActiveNetworkInfo() return null, so code that checks it
     * sees no connection.
     */
    static void offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void opensWithTheStoredAdIdsAndDismissesTheHudWhenTheAppOpenAdIsDone() {
        startHome("ads");
        assertEquals("ads/appOpen", AppState.appOpenAdId);
        assertEquals("ads/interstitialAd", AppState.interstitialAdId);
        assertEquals("ads/nativeAd", AppState.nativeAdId);
        assertEquals("ads/videoAd", AppState.videoAdId);
        // setup() runs the looper: the HUD was shown, the ad loaded and showed, and its callback dismissed the HUD
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        // A second start with empty ids adds a second HUD, and the failed load dismisses it.
        // ShadowDialog keeps the dialogs of both activities in the order they were shown.
        startHome("");
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse("dismissed when the ad fails to load", ShadowDialog.getShownDialogs().get(1).isShowing());
    }

    @Test
    public void moreAppsStripOpensTheStorePage() {
        Main_Button_Activity home = startHome("");
        RecyclerView strip = home.findViewById(R.id.all_apps);
        // The strip has one row for each entry in AppState.imageIds.
        assertEquals(AppState.imageIds.length, strip.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for rows that are not laid out; row 1 is
        // laid out by setup().
        RecyclerView.ViewHolder row = strip.findViewHolderForAdapterPosition(1);
        assertNotNull(row.itemView.findViewById(R.id.ad_ribbon).getAnimation());
        row.itemView.findViewById(R.id.all_app_click).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link uses the entry of AppState.links at the same position as the row clicked.
        assertEquals("market://details?id=" + AppState.links[1], store.getDataString());
    }

    @Test
    public void shareRateInfoAndGalleryButtons() {
        Main_Button_Activity home = startHome("");
        home.findViewById(R.id.share_app).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the store link for this app's own package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
        home.findViewById(R.id.main_rate_us).performClick();
        assertEquals("market://details?id=" + home.getPackageName(), nextStarted().getDataString());
        home.findViewById(R.id.info).performClick();
        Intent policy = nextStarted();
        assertEquals("https://photo-frames.example/privacy-policy/", policy.getDataString());
        // Masking tests only the NEW_TASK bit, so other flags on the intent do not affect the
        // assert.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, policy.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        home.findViewById(R.id.gallery_view).performClick();
        assertEquals(Gallery.class.getName(), nextStarted().getComponent().getClassName());
        // With checkActivities(true), starting an intent that no activity resolves throws
        // ActivityNotFoundException; the rate button must survive that and record no start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        home.findViewById(R.id.main_rate_us).performClick();
        assertNull("no store app: nothing opens, and no crash", nextStarted());
    }

    @Test
    public void giftOnlineShowsTheRewardedAdAndTellsTheReward() {
        Main_Button_Activity home = startHome("ads");
        // Lets the app-open flow from startup finish before the gift click.
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.ad_gift).performClick();
        // The latest dialog is the HUD shown while the rewarded ad loads.
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        // Idling runs the posted load and show; the reward callback then dismisses the HUD and
        // toasts the amount earned.
        shadowOf(getMainLooper()).idle();
        assertFalse(hud.isShowing());
        assertEquals("You earned 1 coin", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void giftOfflineAsksForNoAd() {
        Main_Button_Activity home = startHome("ads");
        shadowOf(getMainLooper()).idle();
        // Keeps the startup HUD so the test can show that the offline gift click opens no new
        // dialog.
        Dialog appOpenHud = ShadowDialog.getLatestDialog();
        offline();
        home.findViewById(R.id.ad_gift).performClick();
        shadowOf(getMainLooper()).idle();
        assertSame(appOpenHud, ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectImageShowsTheInterstitialThenPicksAndCropsThePhoto() throws Exception {
        Main_Button_Activity home = startHome("ads");
        shadowOf(getMainLooper()).idle();
        home.findViewById(R.id.select_main_image).performClick();
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        // While online, the click only shows a HUD; the pick starts after the interstitial flow
        // completes on the next idle.
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idle();
        assertFalse(hud.isShowing());
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(home.getExternalCacheDir(), "photo.jpg");
        // Only the path reaches the crop intent, so any bytes will do for the file.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // A RESULT_OK answer whose data is a file Uri; its path becomes cropUri, and "time" is set
        // to "first".
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = nextStarted();
        assertEquals(CropImage_Activity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.getPath(), crop.getStringExtra("cropUri"));
        assertEquals("first", crop.getStringExtra("time"));
        boolean[] done = {false};
        // Calls the listener directly with a failed-show error: it must dismiss its HUD and still
        // call onComplete, so an ad that fails to show never blocks the action that waited for it.
        KProgressHUD waitHud = AppState.showWaitHud(home);
        new InterstitialAdListener(waitHud, new AppState.Callback() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        }).onAdFailedToShowFullScreenContent(new AdError("not shown"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue("an ad that fails to show still lets the pick go on", done[0]);
    }

    @Test
    public void selectImageOfflinePicksAtOnce() {
        Main_Button_Activity home = startHome("ads");
        shadowOf(getMainLooper()).idle();
        offline();
        home.findViewById(R.id.select_main_image).performClick();
        // Offline, the pick intent starts straight from the click, with no HUD and no idle.
        assertEquals(Intent.ACTION_PICK, nextStarted().getAction());
    }

    @Test
    public void takePictureCopiesTheShotAndCropsIt() throws Exception {
        // Registers an activity for ACTION_IMAGE_CAPTURE so the capture intent resolves and the
        // button starts it.
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, camera);
        Main_Button_Activity home = startHome("");
        home.findViewById(R.id.take_main_picture).performClick();
        Intent shot = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertTrue(home.currentPhotoPath.contains("/DCIM/MyCamera/JPEG_"));
        byte[] bytes = {9, 8, 7, 6};
        // The test acts as the camera by writing to currentPhotoPath; on RESULT_OK with null data,
        // the activity copies those bytes into tempFile unchanged.
        Files.write(new File(home.currentPhotoPath).toPath(), bytes);
        shadowOf(home).receiveResult(shot, Activity.RESULT_OK, null);
        assertArrayEquals(bytes, Files.readAllBytes(home.tempFile.toPath()));
        Intent crop = nextStarted();
        assertEquals(CropImage_Activity.class.getName(), crop.getComponent().getClassName());
        assertEquals(home.tempFile.getAbsolutePath(), crop.getStringExtra("cropUri"));
        assertEquals("first", crop.getStringExtra("time"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Main_Button_Activity home = startHome("");
        // The first back press only toasts and arms the exit. After 2000 ms of looper time that
        // arm has lapsed, so the second press toasts again, and the third, right after it,
        // finishes.
        home.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void appStartLoadsAnAppOpenAdOnProcessStartAndShowsEachAdOnce() {
        // Set directly because no home activity runs here to copy it from SharedPref.
        AppState.appOpenAdId = "ads/appOpen";
        // Starting any activity lets the application's AppOpenManager, reached through TestApp,
        // load an ad and record the current activity.
        ActivityController<Frame_Selection_Activity> controller = Robolectric.buildActivity(Frame_Selection_Activity.class).setup();
        shadowOf(getMainLooper()).idle();
        AppOpenAd first = TestApp.appOpenManager.appOpenAd;
        assertNotNull(first);
        assertSame(controller.get(), TestApp.appOpenManager.currentActivity);
        // onStart with a ready ad shows it and sets the static isShowingAd flag.
        TestApp.appOpenManager.onStart();
        assertTrue(AppOpenManager.isShowingAd);
        // Dismissing the ad clears the flag and loads a new ad object, so no ad is shown twice.
        shadowOf(getMainLooper()).idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull("a fresh ad is loaded for the next start", TestApp.appOpenManager.appOpenAd);
        assertNotSame(first, TestApp.appOpenManager.appOpenAd);
    }
}
