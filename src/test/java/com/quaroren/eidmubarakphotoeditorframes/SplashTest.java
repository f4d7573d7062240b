/*
 * Tests the splash and disclosure screens under Robolectric against a local ConfigServer that
 * answers the ad-settings request over HTTP. serve() starts the server and points the
 * config.server.url property at it; the @After method stops it and clears the property, so later
 * tests do not reach a closed port. startSplash waits on the OkHttp dispatcher, because the
 * response arrives on a background thread and posts its callback to the main looper. The timing
 * asserts then advance the looper across the splash's delay: success moves on at 2500 ms, failure
 * at 2000 ms, to disclosure, or to home when permissions were granted earlier.
 */
package com.quaroren.eidmubarakphotoeditorframes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.quaroren.eidmubarakphotoeditorframes.appadstake.SharedPref;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.retrofit.APIClient;
import com.quaroren.eidmubarakphotoeditorframes.disclosure.DisclosurActivity;
import com.quaroren.eidmubarakphotoeditorframes.make.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import configserver.ConfigServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import util.prefs.PermissionPrefs;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Stays null in tests that never call serve(), which is why stopServer checks it.
     */
    private ConfigServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
        System.clearProperty("config.server.url");
    }

    private void serve(Path dataFile) throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() gives the address actually bound.
        server = ConfigServer.start(0, dataFile);
        System.setProperty("config.server.url", server.baseUrl());
    }

    /** Starts the splash, waits for the config call to end, and runs the callback it posted. */
    static SplashActivity startSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The Retrofit call factory is an OkHttpClient, and its dispatcher counts the async calls
        // that are running or queued.
        Dispatcher calls = ((OkHttpClient) APIClient.retrofit.callFactory()).dispatcher();
        // Polls every 10 ms for up to 10 s of wall-clock time. Idling the looper would not help
        // here, because the HTTP call runs on OkHttp's own threads.
        long end = System.currentTimeMillis() + 10000;
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // Runs the response callback that the finished call posted to the main looper.
        shadowOf(getMainLooper()).idle();
        return splash;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void storesTheAdIdsAndMovesOn() throws Exception {
        serve(ConfigServer.DATA_FILE);
        SplashActivity splash = startSplash();
        // Each key holds the value the data file lists for this package.
        assertEquals("local/app-open", SharedPref.read("appOpen", ""));
        assertEquals("local/banner", SharedPref.read("bannerAd", ""));
        assertEquals("local/interstitial", SharedPref.read("interstitialAd", ""));
        assertEquals("local/native", SharedPref.read("nativeAd", ""));
        assertEquals("local/rewarded", SharedPref.read("videoAd", ""));
        // On success the next screen starts at 2500 ms of looper time: nothing at 2400 ms,
        // disclosure at 2500 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(DisclosurActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void unknownPackageShowsTheMessageAndStillMovesOn() throws Exception {
        Path data = Files.createTempFile("ads", ".json");
        // The file has no entry for this package; the splash toasts the message, stores nothing
        // and still moves on after the delay.
        Files.writeString(data, "{\"other.package\": []}");
        serve(data);
        startSplash();
        assertEquals("No ad settings for package com.quaroren.eidmubarakphotoeditorframes", ShadowToast.getTextOfLatestToast());
        assertEquals("", SharedPref.read("appOpen", ""));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(DisclosurActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void successWithoutAdSettingsStoresNothingAndMovesOn() throws Exception {
        Path data = Files.createTempFile("ads", ".json");
        // A null entry for the package stores nothing, and the usual move still follows.
        Files.writeString(data, "{\"com.quaroren.eidmubarakphotoeditorframes\": null}");
        serve(data);
        startSplash();
        assertEquals("", SharedPref.read("appOpen", ""));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(DisclosurActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void serverDownMovesOnAfter2000ms() throws Exception {
        serve(ConfigServer.DATA_FILE);
        // The URL now points to a closed port, so the call fails. The failure path moves on at
        // 2000 ms: nothing at 1900 ms, disclosure at 2000 ms.
        server.stop();
        startSplash();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(DisclosurActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void noNetworkShowsTheDialogWhoseOkClosesTheApp() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no network the splash shows its dialog instead of making the call.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's OK button has the id dialog_deny; clicking it dismisses the dialog and
        // finishes the splash.
        Button ok = dialog.findViewById(R.id.dialog_deny);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        // Five seconds of looper time pass without any activity start.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(nextStarted());
    }

    @Test
    public void disclosureAllowAsksForThePermissionsAndTheAnswerOpensHome() {
        DisclosurActivity disclosure = Robolectric.buildActivity(DisclosurActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button asks for the permissions on the next idle.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Request code 124, asking for storage read, storage write and camera, in that order.
        assertEquals(124, shadowOf(disclosure).getLastRequestedPermission().requestCode);
        assertEquals(java.util.Arrays.asList(asked), java.util.Arrays.asList(shadowOf(disclosure).getLastRequestedPermission().requestedPermissions));
        // Calls the result handler directly, as the system does after the prompt; each value is 0,
        // which equals PERMISSION_GRANTED.
        disclosure.onRequestPermissionsResult(124, asked, new int[]{0, 0, PackageManager.PERMISSION_GRANTED});
        assertEquals(Main_Button_Activity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(disclosure.isFinishing());
        // The grant is stored in PermissionPrefs, which grantedBeforeGoesStraightHome relies on.
        assertTrue(PermissionPrefs.isPermissionsGranted(disclosure));
    }

    @Test
    public void disclosureDenyOnlyClosesTheDialog() {
        Activity disclosure = Robolectric.buildActivity(DisclosurActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Deny only dismisses the dialog: it asks for no permissions and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(disclosure).getLastRequestedPermission());
        assertNull(nextStarted());
    }

    @Test
    public void grantedBeforeGoesStraightHome() throws Exception {
        // With the grant stored beforehand, the splash skips disclosure and opens home after the
        // same 2500 ms.
        PermissionPrefs.setPermissionsGranted(RuntimeEnvironment.getApplication(), true);
        serve(ConfigServer.DATA_FILE);
        startSplash();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(Main_Button_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
