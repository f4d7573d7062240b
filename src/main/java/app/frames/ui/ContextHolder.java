package app.frames.ui;

import android.content.Context;

/**
 * Carries a context as given; nothing checks it, so null is stored unchanged.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
