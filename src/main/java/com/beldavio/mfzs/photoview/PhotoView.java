package com.beldavio.mfzs.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for the photo viewer: the photo fits the view, and two fingers zoom it (1x to 4x)
 * around their focus.
 */
public class PhotoView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
	private final ScaleGestureDetector detector;
	private final Matrix zoom = new Matrix();
	private float scale = 1f;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new ScaleGestureDetector(context, this);
		setScaleType(ScaleType.FIT_CENTER);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector d) {
		float factor = Math.max(1f, Math.min(4f, scale * d.getScaleFactor())) / scale;
		scale *= factor;
		Drawable photo = getDrawable();
		if (photo == null) {
			return true;
		}
		if (getScaleType() != ScaleType.MATRIX) {
			// start from the fitted position
			zoom.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
		setImageMatrix(zoom);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector d) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector d) {
	}
}
