package app.frames.ui;

import android.app.Activity;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaroren.eidmubarakphotoeditorframes.R;

import app.device.proto.a20;
import app.device.proto.d50;
import app.device.proto.io;
import app.device.proto.iq;
import app.device.proto.km;
import app.device.proto.ln;
import app.device.proto.oq;
import app.device.proto.pn;
import app.device.proto.pq;
import app.device.proto.rm;
import app.device.proto.rn;
import app.device.proto.zt;

/**
 * The count equals frameIds.length, and ad rows replace frames at positions divisible by 5. For
 * example, 12 ids give ads at 0, 5 and 10 and nine frame cells.
 */
public class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * View type for ad rows. Frame rows use 0, and onCreateViewHolder accepts only these two.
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
        return this.frameIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            FrameViewHolder frameViewHolder = (FrameViewHolder) holder;
            frameViewHolder.image.setBackgroundResource(this.frameIds[position]);
            frameViewHolder.image.setOnClickListener(new FrameSelectListener(this, position));
        } else if (getItemViewType(position) == this.adViewType) {
            // Failures, including Errors, are only logged, so one bad ad row does not stop the
            // rest of the list from binding.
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
        return (position % 5 == 0) ? this.adViewType : 0;
    }

    public FrameAdapter(Activity activity, int[] frameIds) {
        this.activity = activity;
        this.frameIds = frameIds;
    }

    /**
     * Builds a new loader and requests one native ad every time an ad row binds. Nothing happens
     * when AdHelper.canLoadAds is false.
     */
    public void loadNativeAd(AdViewHolder adViewHolder) {
        try {
            if (AdHelper.canLoadAds(this.activity)) {
                iq.a().b(this.activity, null, null);
                Activity context = this.activity;
                String adUnitId = AdHelper.nativeAdUnitId;
                i.c.b.a.a.o.f(context, "context cannot be null");
                pn clientProvider = rn.f.b;
                a20 adapterCreator = new a20();
                io builder = (io) new ln(clientProvider, context, adUnitId, adapterCreator).d(context, false);
                NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this, adViewHolder);
                // Each builder step catches its own RemoteException and logs it, so the later
                // steps still run.
                try {
                    builder.g3(new d50(nativeAdLoadedListener));
                } catch (RemoteException e) {
                    h.t.a.D1("Failed to add google native ad listener", e);
                }
                i.c.b.a.a.w.d.a optionsBuilder = new i.c.b.a.a.w.d.a();
                i.c.b.a.a.t.a videoOptionsBuilder = new i.c.b.a.a.t.a();
                videoOptionsBuilder.a = true;
                optionsBuilder.e = new i.c.b.a.a.t(videoOptionsBuilder);
                i.c.b.a.a.w.d nativeAdOptions = new i.c.b.a.a.w.d(optionsBuilder);
                try {
                    builder.r3(new zt(nativeAdOptions));
                } catch (RemoteException e) {
                    h.t.a.D1("Failed to specify native ad options", e);
                }
                km adListener = new km(new NativeAdListener(this));
                try {
                    builder.i1(adListener);
                } catch (RemoteException e) {
                    h.t.a.D1("Failed to set AdListener.", e);
                }
                i.c.b.a.a.e adLoader;
                // If b() throws, the loader is made from a new pq instead, so adLoader is always
                // set before the request.
                try {
                    adLoader = new i.c.b.a.a.e(context, builder.b(), rm.a);
                } catch (RemoteException e) {
                    h.t.a.w1("Failed to build AdLoader.", e);
                    pq emptyBuilder = new pq();
                    adLoader = new i.c.b.a.a.e(context, new oq(emptyBuilder), rm.a);
                }
                // The request goes into the shared AdHelper.adRequest field and is replaced on
                // every load.
                AdHelper.adRequest = new i.c.b.a.a.f(new i.c.b.a.a.f.a());
                adLoader.a(AdHelper.adRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so layout params from the root of the item XML are not
        // applied.
        if (viewType == 0) {
            return new FrameViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.frame_selection_viewholder, null));
        }
        if (viewType == this.adViewType) {
            return new AdViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.abc_list_native_ad, null));
        }
        // Any view type other than 0 or adViewType ends here.
        throw new RuntimeException("The type has to be ONE or TWO");
    }
}
