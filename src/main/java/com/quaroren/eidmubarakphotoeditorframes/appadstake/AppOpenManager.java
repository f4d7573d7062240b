package com.quaroren.eidmubarakphotoeditorframes.appadstake;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.quaroren.eidmubarakphotoeditorframes.MyApplication;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import app.frames.ui.AppState;

/** Prefetches App Open Ads. */
public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
  /**
   * Static, so every manager instance shares it. onStart shows an ad only while it is false.
   */
  public static boolean isShowingAd = false;

  public String tag = "AppOpenManager";

  public AppOpenAd appOpenAd = null;
  public AppOpenAd.AppOpenAdLoadCallback loadCallback;
  public final MyApplication application;
  public Activity currentActivity;

  /**
   * Constructor.
   */
  public AppOpenManager(MyApplication myApplication) {
    this.application = myApplication;
    // Activity callbacks keep currentActivity pointing at the latest started or resumed activity,
    // which onStart passes to show.
    this.application.registerActivityLifecycleCallbacks(this);
    // Process-level observer, so onStart fires when the whole app comes to the foreground, not on
    // each activity switch.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  /** Request an ad. */
  public final void loadAd() {
    // Do not load ad if there is an unused ad.
    if (appOpenAd != null) {
      return;
    }

    // The callback stores the loaded ad in appOpenAd, which makes later loadAd calls return early
    // until onStart has shown it and cleared it.
    loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
              /**
               * Called when an app open ad has loaded.
               *
               * @param ad the loaded app open ad.
               */
              @Override
              public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
              }

              /**
               * Called when an app open ad has failed to load.
               *
               * @param loadAdError the error.
               */
              @Override
              public void onAdFailedToLoad(LoadAdError loadAdError) {
              }
            };
    AdRequest request = new AdRequest.Builder().build();

    // Loads with the application context, so a load can start while no activity is visible. The
    // unit id is read from AppState at call time.
    AppOpenAd.load(application, AppState.appOpenAdId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

  }

  /**
   * Shows the ad if one isn't already showing, otherwise requests a new one.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onStart() {
    // Show the ad (if available) when the app moves to foreground.
    if (!isShowingAd && appOpenAd != null) {
      Log.d(tag, "Will show ad.");
      appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
          onAdFailedToShowFullScreenContent(null);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
          // The spent ad is dropped and a fresh one requested for the next foreground event.
          appOpenAd = null;
          isShowingAd = false;
          loadAd();
        }
      });
      isShowingAd = true;
      appOpenAd.show(currentActivity);
    }
    else {
      Log.d(tag, "Can not show ad.");
      // A request is made whenever no ad can be shown, so one may be ready by the next foreground
      // event.
      loadAd();
    }

    Log.d(tag, "onStart");
  }


  /**
   * ActivityLifecycleCallback methods.
   */
  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Cleared when any activity is destroyed, even one that is not current. The next start or
    // resume sets it again.
    currentActivity = null;
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }
}
