package app.frames.ui;

import com.quaroren.eidmubarakphotoeditorframes.Main_Button_Activity;

/**
 * onAdDone can be reached from b, a and d, while c does nothing.
 */
public class ActivityAdCallback extends i.c.b.a.a.l_2 {
    public final Main_Button_Activity.AdLoadCallback loadCallback;

    public ActivityAdCallback(Main_Button_Activity.AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void b(i.c.b.a.a.a adError) {
        this.loadCallback.callback.onAdDone();
    }

    @Override
    public void a() {
        this.loadCallback.callback.onAdDone();
    }

    @Override
    public void d() {
        this.loadCallback.callback.onAdDone();
    }

    @Override
    public void c() {
    }
}
