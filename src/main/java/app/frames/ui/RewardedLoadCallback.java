package app.frames.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * On failure this calls listener.a() and onAdDone and clears adRef. On success it stores the ad,
 * attaches a full-screen callback and shows the ad at once.
 */
public final class RewardedLoadCallback extends i.c.b.a.a.e0.b {
    public final Context context;
    public final j.n.c.n_2<i.c.b.a.a.e0.a> adRef;
    public final AdHelper.AdCallback loadCallback;
    public final i.e.a.e listener;

    @Override
    public final void a(i.c.b.a.a.m_2 adError) {
        Log.d("Failed", adError.b);
        this.listener.a();
        this.loadCallback.onAdDone();
        this.adRef.c = null;
    }

    @Override
    public final void b(Object loadedAd) {
        i.c.b.a.a.e0.a rewardedAd = (i.c.b.a.a.e0.a) loadedAd;
        Log.d("Load", "Ad was loaded.");
        this.listener.a();
        this.adRef.c = rewardedAd;
        // Attached before c() is called, so the callback is in place when showing starts.
        rewardedAd.b(new RewardedFullScreenCallback(this.loadCallback, this.adRef));
        i.c.b.a.a.e0.a ad = (i.c.b.a.a.e0.a) this.adRef.c;
        // context must be an Activity; otherwise this cast throws a ClassCastException.
        ad.c((Activity) this.context, new ContextHolder(this.context));
    }

    public RewardedLoadCallback(i.e.a.e listener, AdHelper.AdCallback loadCallback, j.n.c.n_2<i.c.b.a.a.e0.a> adRef, Context context) {
        this.listener = listener;
        this.loadCallback = loadCallback;
        this.adRef = adRef;
        this.context = context;
    }
}
