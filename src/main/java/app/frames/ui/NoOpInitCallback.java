/*
 * Ads initialization listener that ignores the completion status. The shared INSTANCE lets callers
 * pass it without creating a new object each time.
 */
package app.frames.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpInitCallback implements OnInitializationCompleteListener {
    public static final NoOpInitCallback INSTANCE = new NoOpInitCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
