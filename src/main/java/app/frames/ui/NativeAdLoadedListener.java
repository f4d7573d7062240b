package app.frames.ui;

import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Keeps the adapter and the ad row that a loaded ad belongs to, and shows the ad in that row.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final FrameAdapter adapter;
    public final FrameAdapter.AdViewHolder holder;

    public NativeAdLoadedListener(FrameAdapter frameAdapter, FrameAdapter.AdViewHolder adViewHolder) {
        this.adapter = frameAdapter;
        this.holder = adViewHolder;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AppState.nativeAd = nativeAd;
        nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new EmptyVideoListener());
        TextView headline = new TextView(this.adapter.activity);
        headline.setText(nativeAd.getHeadline());
        this.holder.adContainer.removeAllViews();
        this.holder.adContainer.addView(headline);
    }
}
