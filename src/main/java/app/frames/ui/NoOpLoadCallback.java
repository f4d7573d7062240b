/*
 * Stateless initialization-complete listener with an empty body. Callers reuse the single INSTANCE
 * instead of allocating one per call.
 */
package app.frames.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpLoadCallback implements OnInitializationCompleteListener {
    public static final NoOpLoadCallback INSTANCE = new NoOpLoadCallback();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
