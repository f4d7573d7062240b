/*
 * Lays out the frame picker as a RecyclerView that mixes frame thumbnails with native ad slots.
 * getItemViewType picks the row kind from the position, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder either shows frameIds[position] with a click that opens the
 * editor, or starts a native ad load whose listener fills that row's container. Ad loading is
 * gated by AdHelper.canLoadAds and uses the ad unit id in AppState.
 */
package app.frames.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.quaroren.eidmubarakphotoeditorframes.R;

public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * View type for ad rows. Frame rows use 0, so this value must stay non-zero.
     */
    public int adViewType = 1;
    public int[] frameIds;

    public class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;

        public AdViewHolder(View view) {
            super(view);
            this.adContainer = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
        }
    }

    @Override
    public int getItemCount() {
        // Ad positions still count toward frameIds.length, so an ad slot takes the place of the
        // frame at that index instead of adding a row.
        return this.frameIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
            frameViewHolder.image.setBackgroundResource(this.frameIds[position]);
            frameViewHolder.image.setOnClickListener(new FrameSelectListener(this, position));
        } else if (getItemViewType(position) == this.adViewType) {
            // Any failure while loading, including an Error, is only printed, and the row keeps
            // its inflated layout.
            try {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                loadNativeAd(adViewHolder);
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }

    // every fifth position shows a native ad
    @Override
    public int getItemViewType(int position) {
        // Example: positions 0, 5 and 10 are ad rows, and positions 1 to 4 are frame rows.
        return (position % 5 == 0) ? this.adViewType : 0;
    }

    public FrameAdapter(Activity activity, int[] frameIds) {
        this.activity = activity;
        this.frameIds = frameIds;
    }

    /**
     * Builds a new AdLoader on every bind, so a recycled ad row starts another request each time
     * it is bound. NativeAdLoadedListener places the loaded ad into this holder.
     */
    public void loadNativeAd(AdViewHolder adViewHolder) {
        try {
            if (AdHelper.canLoadAds(this.activity)) {
                Activity context = this.activity;
                String adUnitId = AppState.nativeAdId;
                NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this, adViewHolder);
                // Video ads start muted, and NativeAdListener is attached as the general ad
                // listener.
                AdLoader adLoader = new AdLoader.Builder(context, adUnitId).forNativeAd(nativeAdLoadedListener)
                        .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build())
                        .withAdListener(new NativeAdListener(this)).build();
                // The request is also stored in the shared AdHelper.adRequest field, replacing any
                // earlier one.
                AdHelper.adRequest = new AdRequest.Builder().build();
                adLoader.loadAd(AdHelper.adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            // Inflated without a parent, so the XML layout attributes on the root are not applied.
            return new FrameViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.frame_selection_viewholder, null));
        }
        if (viewType == this.adViewType) {
            return new AdViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.abc_list_native_ad, null));
        }
        // Reached only for a view type other than 0 and adViewType, which getItemViewType never
        // returns.
        throw new RuntimeException("The type has to be ONE or TWO");
    }
}
