/*
 * An ImageView that supports pinch zoom through its image matrix. When the view is measured at
 * scale 1, the image is fitted and centred, and its fitted size is recorded in imageWidth and
 * imageHeight. ScaleListener multiplies currentScale, clamps it to the range from minScale to
 * maxScale, and posts the scale to the matrix. fixTranslation then pulls the translation back so
 * the scaled content stays inside the view. All of these share matrix, currentScale and the stored
 * view and image sizes. Touch events go to ImageTouchListener.
 */
package com.quaroren.eidmubarakphotoeditorframes;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.frames.ui.ImageTouchListener;

public class MakeImageTouchView extends ImageView 
{
	public Matrix matrix;
	
	// 0 = idle, 2 = zooming
	public int touchMode = 0;

	public PointF lastTouch = new PointF();
	public PointF startTouch = new PointF();
	public ScaleGestureDetector scaleDetector;

	public int lastHeight;
	public int viewWidth;
	public int viewHeight;

	public float imageWidth;
	public float imageHeight;

	public float[] matrixValues;

	public float minScale = 1f;
	/**
	 * Scales are relative to the fitted size, so 1 means fit-centre and 3 means three times that
	 * size.
	 */
	public float maxScale = 3f;
	public float currentScale = 1f;
	
	public MakeImageTouchView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		super.setClickable(true);
		this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		matrix = new Matrix();
		matrixValues = new float[9];
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new ImageTouchListener(this));
	}

	/**
	 * Reads the current translation and posts only the correction that computeOffset returns for
	 * each axis. Zero on both axes leaves the matrix untouched.
	 */
	public void fixTranslation() 
	{
		matrix.getValues(matrixValues);
		float transX = matrixValues[Matrix.MTRANS_X];
		float transY = matrixValues[Matrix.MTRANS_Y];
		float fixTransX = computeOffset(transX ,viewWidth, imageWidth * currentScale);
		float fixTransY = computeOffset(transY,viewHeight, imageHeight * currentScale);

		if (fixTransX != 0 || fixTransY != 0)
			matrix.postTranslate(fixTransX, fixTransY);
	}
	
	/**
	 * Returns the shift that brings value into the allowed range. Example with view 1000 and
	 * content 1500: the range is -500 to 0, so a value of 100 returns -100 and a value of -600
	 * returns 100. Example with view 1000 and content 600: the range is 0 to 400, so a value of
	 * 450 returns -50.
	 */
	public float computeOffset(float value, float viewSize, float contentSize) 
	{
		float minTrans, maxTrans;

		if (contentSize <= viewSize) {		
			minTrans = 0;
			maxTrans = viewSize - contentSize;

		} else { 			
			minTrans = viewSize - contentSize;
			maxTrans = 0;

		}

		if (value < minTrans)
			return -value + minTrans;
		if (value > maxTrans)
			return -value + maxTrans;
		return 0;
	}    

	public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener  
	{
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) 
		{
			touchMode = 2;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) 
		{
			float adjustedScale = detector.getScaleFactor();
			float origScale = currentScale;
			// The scale is clamped, and adjustedScale is recomputed so the matrix reaches exactly
			// the limit. Example: at 2.8 with a factor of 1.2 the product is 3.36, so currentScale
			// becomes 3 and the matrix is scaled by 3/2.8, about 1.071.
			currentScale *= adjustedScale;

			if (currentScale > maxScale) 
			{
				currentScale = maxScale;
				adjustedScale = maxScale / origScale;
			} 
			else if (currentScale < minScale) 
			{
				currentScale = minScale;
				adjustedScale = minScale / origScale;
			}

			// When the scaled image fits within the view on either axis, the pivot is the view
			// centre. Otherwise it is the pinch focus point.
			if (imageWidth * currentScale <= viewWidth || imageHeight * currentScale <= viewHeight) 
			{
				matrix.postScale(adjustedScale, adjustedScale, viewWidth / 2, viewHeight / 2);
			} 
			else
			{
				matrix.postScale(adjustedScale, adjustedScale, detector.getFocusX(), detector.getFocusY());
			}

			fixTranslation();
			return true;
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);

		if (lastHeight == viewWidth && lastHeight == viewHeight || viewWidth == 0 || viewHeight == 0)
			return;
		
		lastHeight = viewHeight;
		// Fit-centre runs only while the image is still unzoomed. Example: a 540x540 drawable in a
		// 1080x1920 view gives scale min(2, 3.56) = 2, so the content is 1080x1080 and is moved
		// down by 420.
		if (currentScale == 1)
		{
			Drawable drawable = getDrawable();
			
			// With no drawable, or one with no intrinsic size, the matrix and the image sizes are
			// left unchanged.
			if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) 
			{
				return;
			}

			int bmWidth = drawable.getIntrinsicWidth();
			int bmHeight = drawable.getIntrinsicHeight();
			float scaleX = (float) viewWidth / (float) bmWidth;
			float scaleY = (float) viewHeight / (float) bmHeight;
			float scale = Math.min(scaleX, scaleY);
			matrix.setScale(scale, scale);

			float redundantYSpace = (float) viewHeight - (scale * (float) bmHeight);
			float redundantXSpace = (float) viewWidth - (scale * (float) bmWidth);
			matrix.postTranslate(redundantXSpace / 2, redundantYSpace / 2);

			imageWidth = viewWidth - redundantXSpace;
			imageHeight = viewHeight - redundantYSpace;
			setImageMatrix(matrix);
		}
		fixTranslation();
	}
}
