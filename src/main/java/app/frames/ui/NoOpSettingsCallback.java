package app.frames.ui;

import com.quaroren.eidmubarakphotoeditorframes.MyApplication;

/**
 * Callback that ignores the status it receives; shared through INSTANCE.
 */
public final class NoOpSettingsCallback implements i.c.b.a.a.y.c {
    public static final NoOpSettingsCallback INSTANCE = new NoOpSettingsCallback();

    @Override
    public final void a(i.c.b.a.a.y.b status) {
        int initialValue = MyApplication.initialValue;
    }
}
