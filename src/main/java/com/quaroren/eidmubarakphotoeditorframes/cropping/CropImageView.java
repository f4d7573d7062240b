package com.quaroren.eidmubarakphotoeditorframes.cropping;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap with a crop rectangle over it. A drag inside the rectangle moves it and a drag at
 * a corner resizes it; the rectangle stays inside the bitmap. getCroppedImage() is the bitmap under
 * the rectangle.
 */
public class CropImageView extends ImageView {
	/** Corners are caught within this many pixels of the touch; the rectangle keeps at least this size. */
	public static final int HANDLE = 40;
	public Bitmap bitmap;
	/** The crop rectangle, in bitmap pixels. */
	public final Rect cropRect = new Rect();
	public final Paint borderPaint = new Paint();
	public final Paint shadePaint = new Paint();
	/** What a drag changes: -1 nothing, 0-3 a corner (left-top, right-top, left-bottom, right-bottom), 4 the whole rectangle. */
	public int dragMode = -1;
	public float lastX, lastY;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(4);
		shadePaint.setColor(0x88000000);
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (bitmap != null) {
			// starts a tenth inside each edge
			cropRect.set(bitmap.getWidth() / 10, bitmap.getHeight() / 10, bitmap.getWidth() - bitmap.getWidth() / 10,
					bitmap.getHeight() - bitmap.getHeight() / 10);
		}
		super.setImageBitmap(bitmap);
	}

	public void rotateImage(int degrees) {
		if (bitmap == null) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
	}

	public Bitmap getCroppedImage() {
		if (bitmap == null) {
			return null;
		}
		return Bitmap.createBitmap(bitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height());
	}

	/** The crop rectangle in view coordinates. */
	private RectF viewRect() {
		RectF rect = new RectF(cropRect);
		getImageMatrix().mapRect(rect);
		rect.offset(getPaddingLeft(), getPaddingTop());
		return rect;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null) {
			return;
		}
		RectF rect = viewRect();
		canvas.drawRect(0, 0, getWidth(), rect.top, shadePaint);
		canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), shadePaint);
		canvas.drawRect(0, rect.top, rect.left, rect.bottom, shadePaint);
		canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, shadePaint);
		canvas.drawRect(rect, borderPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				RectF rect = viewRect();
				float[][] corners = {{rect.left, rect.top}, {rect.right, rect.top}, {rect.left, rect.bottom}, {rect.right, rect.bottom}};
				dragMode = rect.contains(event.getX(), event.getY()) ? 4 : -1;
				for (int i = 0; i < corners.length; i++) {
					if (Math.abs(event.getX() - corners[i][0]) < HANDLE && Math.abs(event.getY() - corners[i][1]) < HANDLE) {
						dragMode = i;
						break;
					}
				}
				lastX = event.getX();
				lastY = event.getY();
				return dragMode != -1;
			case MotionEvent.ACTION_MOVE:
				if (dragMode != -1) {
					// view pixels to bitmap pixels
					float scale = getImageMatrix().mapRadius(1f);
					drag(Math.round((event.getX() - lastX) / scale), Math.round((event.getY() - lastY) / scale));
					lastX = event.getX();
					lastY = event.getY();
					invalidate();
				}
				return true;
			default:
				dragMode = -1;
				return true;
		}
	}

	/** Moves the rectangle, or the dragged corner, by dx, dy bitmap pixels, inside the bitmap. */
	public void drag(int dx, int dy) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int min = Math.min(HANDLE, Math.min(width, height));
		if (dragMode == 4) {
			dx = Math.max(-cropRect.left, Math.min(width - cropRect.right, dx));
			dy = Math.max(-cropRect.top, Math.min(height - cropRect.bottom, dy));
			cropRect.offset(dx, dy);
			return;
		}
		if (dragMode == 0 || dragMode == 2) {
			cropRect.left = Math.max(0, Math.min(cropRect.right - min, cropRect.left + dx));
		} else {
			cropRect.right = Math.min(width, Math.max(cropRect.left + min, cropRect.right + dx));
		}
		if (dragMode == 0 || dragMode == 1) {
			cropRect.top = Math.max(0, Math.min(cropRect.bottom - min, cropRect.top + dy));
		} else {
			cropRect.bottom = Math.min(height, Math.max(cropRect.top + min, cropRect.bottom + dy));
		}
	}
}
