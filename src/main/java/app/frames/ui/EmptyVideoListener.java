package app.frames.ui;

import com.google.android.gms.ads.VideoController;

/**
 * Overrides onVideoEnd() with an empty body and keeps no state.
 */
public final class EmptyVideoListener extends VideoController.VideoLifecycleCallbacks {
    @Override
    public final void onVideoEnd() {
    }
}
