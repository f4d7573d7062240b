/*
 * Initialises the Mobile Ads SDK once as the application starts, then creates an AppOpenManager
 * bound to this application without keeping a reference to it.
 */
package com.quaroren.eidmubarakphotoeditorframes;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.quaroren.eidmubarakphotoeditorframes.appadstake.AppOpenManager;

import app.frames.ui.NoOpSettingsCallback;

public class MyApplication extends Application {

    public static final int initialValue = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        MobileAds.initialize(this, NoOpSettingsCallback.INSTANCE);
        new AppOpenManager(this);
    }

}
