package app.frames.ui;

/**
 * Stateless callback that drops the status passed in, so one shared INSTANCE is enough.
 */
public final class NoOpInitCallback implements i.c.b.a.a.y.c {
    public static final NoOpInitCallback INSTANCE = new NoOpInitCallback();

    @Override
    public final void a(i.c.b.a.a.y.b status) {
    }
}
