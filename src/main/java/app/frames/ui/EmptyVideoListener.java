package app.frames.ui;

/**
 * Overrides a() with an empty body and keeps no state.
 */
public final class EmptyVideoListener extends i.c.b.a.a.s.a {
    @Override
    public final void a() {
    }
}
