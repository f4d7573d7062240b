package app.frames.ui;

/**
 * The adapter argument is accepted, but it is not stored.
 */
public class NativeAdListener extends i.c.b.a.a.c {
    public NativeAdListener(FrameAdapter frameAdapter) {
    }
}
