package com.quaroren.eidmubarakphotoeditorframes;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.quaroren.eidmubarakphotoeditorframes.appadstake.AppOpenManager;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.SharedPref;

import app.frames.ui.AppState;

/**
 * The test application. Robolectric creates manifest ContentProviders only lazily (robolectric#8461),
 * so, like a device, it creates every declared provider (ProcessLifecycleOwnerInitializer) before
 * onCreate. Robolectric keeps JVM statics between tests: FileProvider's path cache, old lifecycle
 * observers, SharedPref's file, AppState's and AppOpenManager's ad state and the gallery's selection are reset here. It keeps the AppOpenManager
 * that MyApplication makes, for the tests.
 */
public class TestApp extends MyApplication {
    public static AppOpenManager appOpenManager;

    @Override
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        if (callback instanceof AppOpenManager) {
            if (appOpenManager != null) {
                androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().removeObserver(appOpenManager);
            }
            appOpenManager = (AppOpenManager) callback;
        }
        super.registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onCreate() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            java.lang.reflect.Field prefs = SharedPref.class.getDeclaredField("mSharedPref");
            prefs.setAccessible(true);
            prefs.set(null, null);
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo p : providers) {
                ContentProviderClient c = getContentResolver().acquireContentProviderClient(p.authority.split(";")[0]);
                if (c != null) c.close();
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // As on a device, the public folders (DCIM) lie in external storage, where FileProvider looks.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(
                android.os.Environment.getExternalStorageDirectory().toPath());
        AppState.appOpenAdId = AppState.interstitialAdId = AppState.nativeAdId = AppState.videoAdId = "";
        AppState.nativeAd = null;
        AppOpenManager.isShowingAd = false;
        com.quaroren.eidmubarakphotoeditorframes.make.Gallery.checkedPositions.clear();
        super.onCreate();
    }
}
