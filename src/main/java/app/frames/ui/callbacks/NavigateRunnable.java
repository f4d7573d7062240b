/*
 * A Runnable bound to one SplashActivity. When run, it asks PermissionPrefs whether permissions
 * were granted, starts the home or disclosure screen, and finishes the splash so back does not
 * return to it.
 */
package app.frames.ui.callbacks;

import android.content.Intent;

import com.quaroren.eidmubarakphotoeditorframes.Main_Button_Activity;
import com.quaroren.eidmubarakphotoeditorframes.disclosure.DisclosurActivity;
import com.quaroren.eidmubarakphotoeditorframes.make.SplashActivity;

import util.prefs.PermissionPrefs;

/** Goes on from the splash: to the disclosure until the permissions were granted, then home. */
public final class NavigateRunnable implements Runnable {
    public final SplashActivity activity;

    public NavigateRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any answer other than granted opens DisclosurActivity.
        Class<?> next = PermissionPrefs.isPermissionsGranted(this.activity) ? Main_Button_Activity.class : DisclosurActivity.class;
        this.activity.startActivity(new Intent(this.activity, next));
        this.activity.finish();
    }
}
