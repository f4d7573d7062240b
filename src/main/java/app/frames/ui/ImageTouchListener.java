/*
 * Turns touches on a MakeImageTouchView into pinch zoom, one-finger panning and click detection.
 * Every event goes to the view's scale detector first. A press starts a drag in mode 1, a move
 * shifts the view's matrix by the finger's travel while in mode 1, and a release or the first
 * pointer's lift ends the drag. The listener updates the view's matrix, touch points and mode
 * directly, and each event ends by applying the matrix and redrawing.
 */
package app.frames.ui;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.quaroren.eidmubarakphotoeditorframes.MakeImageTouchView;

public class ImageTouchListener implements View.OnTouchListener {
    public final MakeImageTouchView imageView;

    public ImageTouchListener(MakeImageTouchView makeImageTouchView) {
        this.imageView = makeImageTouchView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Called before the action checks, so the detector sees a pinch even on events the drag
        // code ignores.
        this.imageView.scaleDetector.onTouchEvent(motionEvent);
        PointF pointF = new PointF(motionEvent.getX(), motionEvent.getY());
        // getAction() keeps the pointer index bits, so ACTION_POINTER_UP matches only when pointer 0
        // lifts.
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP) {
                if (action != MotionEvent.ACTION_MOVE) {
                    if (action == MotionEvent.ACTION_POINTER_UP) {
                        this.imageView.touchMode = 0;
                    }
                } else if (this.imageView.touchMode == 1) {
                    // Measured from the previous event's point, not the press point, so each move
                    // adds only its own step.
                    float deltaX = pointF.x - this.imageView.lastTouch.x;
                    float deltaY = pointF.y - this.imageView.lastTouch.y;
                    // no panning along an axis where the scaled image fits the view
                    if (this.imageView.viewWidth >= this.imageView.imageWidth * this.imageView.currentScale) {
                        deltaX = 0.0f;
                    }
                    if (this.imageView.viewHeight >= this.imageView.imageHeight * this.imageView.currentScale) {
                        deltaY = 0.0f;
                    }
                    this.imageView.matrix.postTranslate(deltaX, deltaY);
                    // Runs after postTranslate so the view can correct the translation just
                    // applied.
                    this.imageView.fixTranslation();
                    this.imageView.lastTouch.set(pointF.x, pointF.y);
                }
            } else {
                this.imageView.touchMode = 0;
                // Distances from the press point, cut to whole pixels. Example: 2.9 pixels becomes
                // 2 and still counts as a click.
                int movedX = (int) Math.abs(pointF.x - this.imageView.startTouch.x);
                int movedY = (int) Math.abs(pointF.y - this.imageView.startTouch.y);
                // a release close to the press point counts as a click
                if (movedX < 3 && movedY < 3) {
                    this.imageView.performClick();
                }
            }
        } else {
            this.imageView.lastTouch.set(pointF);
            this.imageView.startTouch.set(this.imageView.lastTouch);
            this.imageView.touchMode = 1;
        }
        this.imageView.setImageMatrix(this.imageView.matrix);
        this.imageView.invalidate();
        // Returning true consumes the press, so the rest of the gesture keeps coming to this
        // listener.
        return true;
    }
}
