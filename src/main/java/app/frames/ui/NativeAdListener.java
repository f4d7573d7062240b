/*
 * Ad listener for native ad loads that keeps no reference to the adapter it receives and overrides
 * no events.
 */
package app.frames.ui;

import com.google.android.gms.ads.AdListener;

public class NativeAdListener extends AdListener {
    public NativeAdListener(FrameAdapter frameAdapter) {
    }
}
