package com.quaroren.eidmubarakphotoeditorframes.controllers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.frames.ui.multitouch.Entity;
import app.frames.ui.multitouch.MultiTouchController;

import java.util.ArrayList;

/**
 * Transparent overlay that draws its Entity items in list order, so the last item appears on top.
 */
public class Higher_View_Shorter  extends View implements MultiTouchController.Listener {
    public ArrayList<Entity> items;
    public int pointerCount;
    public MultiTouchController touchController;
    public MultiTouchController.PointInfo pointState;
    public int screenWidth;
    public int screenHeight;


    /** Constructor. Initializes class variables. */
    public Higher_View_Shorter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        this.items = new ArrayList<>();
        this.touchController = new MultiTouchController(this);
        this.pointState = new MultiTouchController.PointInfo();
        this.pointerCount = 1;

        Resources res = context.getResources();
        this.setBackgroundColor(Color.TRANSPARENT);

        // Get screen width and height.
        DisplayMetrics metrics = res.getDisplayMetrics();
        int orientation = res.getConfiguration().orientation;
        // Sides are chosen by orientation, not taken raw. Metrics of 1080x2340 in landscape give
        // width 2340 and height 1080, and in portrait give width 1080 and height 2340.
        this.screenWidth =
                (orientation == Configuration.ORIENTATION_LANDSCAPE)
                        ? Math.max(metrics.widthPixels, metrics.heightPixels)
                        : Math.min(metrics.widthPixels, metrics.heightPixels);

        this.screenHeight =
                (orientation == Configuration.ORIENTATION_LANDSCAPE)
                        ? Math.min(metrics.widthPixels, metrics.heightPixels)
                        : Math.max(metrics.widthPixels, metrics.heightPixels);

    }

    /**
     * Brings an element of type Entity to the front, such that it is rendered (drawn) on top of all
     * other canvas elements.
     *
     * @param object The element that is expected to be an object of type Entity.
     * @param point Touch point coordinates and pressure
     */
    public void bringToFront(Object object, MultiTouchController.PointInfo point) {
        Entity entity = (Entity) object;

        // The touch point is recorded even when no entity is given.
        this.pointState.set(point);
        if (entity != null) {
            // Remove-then-append moves the entity to the end, which onDraw paints last. If it was
            // not in the list, it is simply added.
            this.items.remove(entity);
            this.items.add(entity);
        }

        // Redraw the screen with new entity sequence.
        this.invalidate();
    }

    /**
     * Reads the current and historical pointer samples of the event and passes each sample set
     * to the touch controller.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MultiTouchController controller = this.touchController;
        boolean handled = false;
        try {
            int eventPointerCount;
            if (MultiTouchController.multiTouchSupported) {
                // Read through reflection when the multi-touch methods are available, otherwise
                // treated as a single pointer.
                eventPointerCount = (Integer) MultiTouchController.getPointerCountMethod.invoke(event);
            } else {
                eventPointerCount = 1;
            }
            int action = event.getAction();
            // The history size counts samples per pointer. For example, 3 gives 3 historical passes
            // plus one current pass.
            int historySize = event.getHistorySize();
            for (int historyIndex = 0; historyIndex <= historySize; historyIndex++) {
                // The last pass reads the current sample, the earlier ones the historical samples.
                boolean processingHistory = historyIndex < historySize;
                if (MultiTouchController.multiTouchSupported && eventPointerCount != 1) {
                    // At most 20 pointers are read.
                    int numPointers = Math.min(eventPointerCount, 20);
                    for (int pointerIndex = 0; pointerIndex < numPointers; pointerIndex++) {
                        // These arrays are static and shared, so each pass overwrites the previous
                        // pass's samples.
                        MultiTouchController.pointerIds[pointerIndex] =
                                (Integer) MultiTouchController.getPointerIdMethod.invoke(event, pointerIndex);
                        MultiTouchController.xs[pointerIndex] = (Float) (processingHistory
                                ? MultiTouchController.getHistoricalXMethod.invoke(event, Integer.valueOf(pointerIndex), Integer.valueOf(historyIndex))
                                : MultiTouchController.getXMethod.invoke(event, Integer.valueOf(pointerIndex)));
                        MultiTouchController.ys[pointerIndex] = (Float) (processingHistory
                                ? MultiTouchController.getHistoricalYMethod.invoke(event, Integer.valueOf(pointerIndex), Integer.valueOf(historyIndex))
                                : MultiTouchController.getYMethod.invoke(event, Integer.valueOf(pointerIndex)));
                        MultiTouchController.pressures[pointerIndex] = (Float) (processingHistory
                                ? MultiTouchController.getHistoricalPressureMethod.invoke(event, Integer.valueOf(pointerIndex), Integer.valueOf(historyIndex))
                                : MultiTouchController.getPressureMethod.invoke(event, Integer.valueOf(pointerIndex)));
                    }
                } else {
                    MultiTouchController.xs[0] = processingHistory ? event.getHistoricalX(historyIndex) : event.getX();
                    MultiTouchController.ys[0] = processingHistory ? event.getHistoricalY(historyIndex) : event.getY();
                    MultiTouchController.pressures[0] = processingHistory ? event.getHistoricalPressure(historyIndex) : event.getPressure();
                }
                // Historical samples are always sent as MOVE with the pointer down. For the
                // current sample, the down flag is false on ACTION_UP, on ACTION_CANCEL, or when
                // the action's low bits equal actionPointerUp.
                controller.decodeTouchEvent(eventPointerCount, MultiTouchController.xs, MultiTouchController.ys,
                        MultiTouchController.pressures, MultiTouchController.pointerIds,
                        processingHistory ? MotionEvent.ACTION_MOVE : action,
                        processingHistory || action != MotionEvent.ACTION_UP
                                && ((1 << MultiTouchController.actionPointerIndexShift) - 1 & action) != MultiTouchController.actionPointerUp
                                && action != MotionEvent.ACTION_CANCEL,
                        processingHistory ? event.getHistoricalEventTime(historyIndex) : event.getEventTime());
            }
            // Reached only when every pass succeeded. Any reflection or cast failure is logged and
            // reported as unhandled.
            handled = true;
        } catch (Exception e) {
            Log.e("MultiTouchController", "onTouchEvent() failed", e);
        }
        return handled;
    }

    /**
     * Method that is overridden from the parent View. This method draws each item of the Entity
     * array by calling entity.draw(). This method is called automatically the first time the UI is
     * rendered, and is also called whenever we call invalidate().
     *
     * @param canvas The base canvas that is passed in.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The size is read once, so items must not be added or removed while drawing.
        int count = this.items.size();
        for (int i = 0; i < count; i += 1) {
            Entity entity = this.items.get(i);
            entity.draw(canvas);
        }
    }

    @Override
    public boolean isInteractive() {
        return false;
    }
}
