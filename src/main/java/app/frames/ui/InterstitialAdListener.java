package app.frames.ui;

/**
 * b and d call listener.a(), a calls onAdDone, and c does nothing.
 */
public final class InterstitialAdListener extends i.c.b.a.a.l_2 {
    public final i.e.a.e listener;
    public final AdHelper.AdCallback loadCallback;

    @Override
    public final void b(i.c.b.a.a.a adError) {
        this.listener.a();
    }

    @Override
    public final void c() {
    }

    public InterstitialAdListener(i.e.a.e listener, AdHelper.AdCallback loadCallback) {
        this.listener = listener;
        this.loadCallback = loadCallback;
    }

    @Override
    public final void a() {
        this.loadCallback.onAdDone();
    }

    @Override
    public final void d() {
        this.listener.a();
    }
}
