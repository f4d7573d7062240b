package app.frames.ui;

/**
 * Stateless callback that ignores the status it receives, so the one shared INSTANCE can be
 * reused.
 */
public final class NoOpMessageCallback implements i.c.b.a.a.y.c {
    public static final NoOpMessageCallback INSTANCE = new NoOpMessageCallback();

    @Override
    public final void a(i.c.b.a.a.y.b status) {
    }
}
