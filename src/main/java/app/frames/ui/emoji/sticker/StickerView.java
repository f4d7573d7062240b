/*
 * Keeps all of the sticker's placement in stickerMatrix: onLayout sets the first scale and
 * centring once, guarded by placed, and pinches and drags then post their changes onto it.
 * stickerBounds maps the drawable through the same matrix, so the border drawn and the area that
 * accepts a touch always match.
 */
package app.frames.ui.emoji.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A sticker laid over the photo: shown at a moderate size in the middle, moved by a drag and scaled
 * by a pinch that starts on it. While in edit it has a border.
 */
public class StickerView extends ImageView {
    public final Matrix stickerMatrix = new Matrix();
    public final Paint borderPaint = new Paint();
    public final ScaleGestureDetector scaleDetector;
    public boolean inEdit;
    public boolean placed;
    public boolean dragging;
    public float lastX, lastY;
    public OperationListener operationListener;

    /** Told of the sticker's operations; the editor needs none of them yet. */
    public interface OperationListener {
    }

    public StickerView(Context context) {
        super(context);
        // Under MATRIX the view positions the drawable by setImageMatrix; other scale types would
        // ignore stickerMatrix.
        setScaleType(ScaleType.MATRIX);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3);
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the pinch's focus point, multiplying onto the scale already there.
                stickerMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(stickerMatrix);
                return true;
            }
        });
    }

    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable drawable = getDrawable();
        // Needs a laid-out view and a drawable with a width; placed makes this happen once, so
        // later layouts keep the user's moves.
        if (!placed && drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            // a third of the smaller side, in the middle
            float scale = Math.min(getWidth(), getHeight()) / 3f / Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // E.g. a 900 by 600 view and a 300 by 200 drawable: 600 / 3 / 300 gives 0.667, a 200
            // by 133 sticker moved by 350, 233.
            stickerMatrix.setScale(scale, scale);
            stickerMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2,
                    (getHeight() - drawable.getIntrinsicHeight() * scale) / 2);
            setImageMatrix(stickerMatrix);
            placed = true;
        }
    }

    /** Where the sticker is drawn, in view coordinates. */
    public RectF stickerBounds() {
        Drawable drawable = getDrawable();
        // Without a drawable the rectangle is empty, so contains() is false and touches pass
        // through.
        RectF rect = new RectF(0, 0, drawable == null ? 0 : drawable.getIntrinsicWidth(), drawable == null ? 0 : drawable.getIntrinsicHeight());
        stickerMatrix.mapRect(rect);
        return rect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (inEdit) {
            canvas.drawRect(stickerBounds(), borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // a touch beside the sticker goes on to the views below
            if (!stickerBounds().contains(event.getX(), event.getY())) {
                return false;
            }
            dragging = true;
            lastX = event.getX();
            lastY = event.getY();
        }
        // The detector sees each event, the down included, so a pinch starting on the sticker is
        // tracked.
        scaleDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_MOVE && dragging && event.getPointerCount() == 1) {
            stickerMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(stickerMatrix);
            lastX = event.getX();
            lastY = event.getY();
        } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // A second finger ends the drag until the next down, so lifting back to one finger
            // does not make the sticker jump.
            dragging = false;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        // Claims each event after an accepted down so the rest of the gesture arrives here.
        return true;
    }
}
