package app.frames.ui;

/**
 * Stateless callback with an empty body; the status is ignored and INSTANCE is shared.
 */
public final class NoOpLoadCallback implements i.c.b.a.a.y.c {
    public static final NoOpLoadCallback INSTANCE = new NoOpLoadCallback();

    @Override
    public final void a(i.c.b.a.a.y.b status) {
    }
}
