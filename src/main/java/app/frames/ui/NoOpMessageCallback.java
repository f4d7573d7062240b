/*
 * Initialization listener that does nothing when the ads library reports completion. One shared
 * INSTANCE serves every caller.
 */
package app.frames.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpMessageCallback implements OnInitializationCompleteListener {
    public static final NoOpMessageCallback INSTANCE = new NoOpMessageCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
