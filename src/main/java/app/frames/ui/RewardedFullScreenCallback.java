package app.frames.ui;

import android.util.Log;

/**
 * b and a both end the flow through onAdDone, and d clears the shared ad reference.
 */
public final class RewardedFullScreenCallback extends i.c.b.a.a.l_2 {
    public final AdHelper.AdCallback callback;
    public final j.n.c.n_2<i.c.b.a.a.e0.a> adRef;

    @Override
    public final void b(i.c.b.a.a.a adError) {
        this.callback.onAdDone();
    }

    @Override
    public final void c() {
    }

    public RewardedFullScreenCallback(AdHelper.AdCallback callback, j.n.c.n_2<i.c.b.a.a.e0.a> adRef) {
        this.callback = callback;
        this.adRef = adRef;
    }

    @Override
    public final void a() {
        this.callback.onAdDone();
    }

    @Override
    public final void d() {
        Log.d("Display", "Ad showed fullscreen content.");
        // After this, adRef.c stays null until another ad is stored in it.
        this.adRef.c = null;
    }
}
