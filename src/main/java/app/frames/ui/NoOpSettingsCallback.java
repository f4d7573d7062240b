/*
 * Ads initialization listener that reacts to completion only by reading MyApplication.initialValue
 * into a local. The single INSTANCE is shared by callers.
 */
package app.frames.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.quaroren.eidmubarakphotoeditorframes.MyApplication;

public final class NoOpSettingsCallback implements OnInitializationCompleteListener {
    public static final NoOpSettingsCallback INSTANCE = new NoOpSettingsCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Reading this static field makes the JVM initialize the MyApplication class first, if
        // that has not happened yet.
        int initialValue = MyApplication.initialValue;
    }
}
