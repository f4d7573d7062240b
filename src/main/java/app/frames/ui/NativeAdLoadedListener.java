package app.frames.ui;

/**
 * Keeps the adapter and the ad row that a loaded ad belongs to.
 */
public class NativeAdLoadedListener implements i.c.b.a.a.c0.b.c {
    public final FrameAdapter adapter;
    public final FrameAdapter.AdViewHolder holder;

    public NativeAdLoadedListener(FrameAdapter frameAdapter, FrameAdapter.AdViewHolder adViewHolder) {
        this.adapter = frameAdapter;
        this.holder = adViewHolder;
    }
}
