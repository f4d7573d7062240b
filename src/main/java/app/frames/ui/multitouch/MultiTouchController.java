package app.frames.ui.multitouch;

import android.view.MotionEvent;

import java.lang.reflect.Method;

/**
 * Decodes touch samples for a Listener. Views read the pointers of a MotionEvent through the
 * reflected methods below (when the platform has them) into the shared arrays, then hand them to
 * decodeTouchEvent, which records them as the current point.
 */
public class MultiTouchController {
    public static final int MAX_TOUCH_POINTS = 20;
    public static boolean multiTouchSupported;
    public static Method getPointerCountMethod, getPointerIdMethod, getXMethod, getYMethod, getPressureMethod,
            getHistoricalXMethod, getHistoricalYMethod, getHistoricalPressureMethod;
    public static int actionPointerUp = 6;
    public static int actionPointerIndexShift = 8;
    public static final float[] xs = new float[MAX_TOUCH_POINTS];
    public static final float[] ys = new float[MAX_TOUCH_POINTS];
    public static final float[] pressures = new float[MAX_TOUCH_POINTS];
    public static final int[] pointerIds = new int[MAX_TOUCH_POINTS];

    static {
        try {
            getPointerCountMethod = MotionEvent.class.getMethod("getPointerCount");
            getPointerIdMethod = MotionEvent.class.getMethod("getPointerId", Integer.TYPE);
            getXMethod = MotionEvent.class.getMethod("getX", Integer.TYPE);
            getYMethod = MotionEvent.class.getMethod("getY", Integer.TYPE);
            getPressureMethod = MotionEvent.class.getMethod("getPressure", Integer.TYPE);
            getHistoricalXMethod = MotionEvent.class.getMethod("getHistoricalX", Integer.TYPE, Integer.TYPE);
            getHistoricalYMethod = MotionEvent.class.getMethod("getHistoricalY", Integer.TYPE, Integer.TYPE);
            getHistoricalPressureMethod = MotionEvent.class.getMethod("getHistoricalPressure", Integer.TYPE, Integer.TYPE);
            multiTouchSupported = true;
            actionPointerUp = MotionEvent.class.getField("ACTION_POINTER_UP").getInt(null);
            actionPointerIndexShift = MotionEvent.class.getField("ACTION_POINTER_INDEX_SHIFT").getInt(null);
        } catch (Exception e) {
            multiTouchSupported = false;
        }
    }

    /** What a controller works for: items that may be brought to the front when touched. */
    public interface Listener {
        boolean isInteractive();

        void bringToFront(Object object, PointInfo point);
    }

    /** One decoded touch sample: the pointers, whether they are down, the action and the time. */
    public static class PointInfo {
        public int numPoints;
        public final float[] xs = new float[MAX_TOUCH_POINTS];
        public final float[] ys = new float[MAX_TOUCH_POINTS];
        public final float[] pressures = new float[MAX_TOUCH_POINTS];
        public final int[] pointerIds = new int[MAX_TOUCH_POINTS];
        public boolean isDown;
        public int action;
        public long eventTime;

        public void set(PointInfo other) {
            set(other.numPoints, other.xs, other.ys, other.pressures, other.pointerIds, other.action, other.isDown, other.eventTime);
        }

        public void set(int numPoints, float[] xs, float[] ys, float[] pressures, int[] pointerIds, int action, boolean isDown, long eventTime) {
            this.numPoints = Math.min(numPoints, MAX_TOUCH_POINTS);
            System.arraycopy(xs, 0, this.xs, 0, this.numPoints);
            System.arraycopy(ys, 0, this.ys, 0, this.numPoints);
            System.arraycopy(pressures, 0, this.pressures, 0, this.numPoints);
            System.arraycopy(pointerIds, 0, this.pointerIds, 0, this.numPoints);
            this.action = action;
            this.isDown = isDown;
            this.eventTime = eventTime;
        }
    }

    public final Listener listener;
    public final PointInfo currentPoint = new PointInfo();

    public MultiTouchController(Listener listener) {
        this.listener = listener;
    }

    /**
     * Records one touch sample as the current point. On a press, an interactive listener is asked
     * to bring the item at that point to the front; a non-interactive one is left unchanged.
     */
    public void decodeTouchEvent(int pointerCount, float[] xs, float[] ys, float[] pressures, int[] pointerIds,
                                 int action, boolean down, long eventTime) {
        boolean wasDown = currentPoint.isDown;
        currentPoint.set(pointerCount, xs, ys, pressures, pointerIds, action, down, eventTime);
        if (down && !wasDown && listener.isInteractive()) {
            listener.bringToFront(null, currentPoint);
        }
    }
}
