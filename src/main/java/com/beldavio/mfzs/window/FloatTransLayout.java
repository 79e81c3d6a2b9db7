/*
 * Overlay container that closes the floating function when a touch lands outside its content view,
 * by starting OverlaysService with end_function. Touches inside are handled the normal
 * LinearLayout way.
 */
package com.beldavio.mfzs.window;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class FloatTransLayout extends LinearLayout {
	/** 附加窗体 */
	private ViewGroup contentView;

	public FloatTransLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * Shifts the content's drawing rect by its on-screen location to get a screen rectangle.
	 * Returns false when contentView is null.
	 */
	boolean isTouchInContent(float x, float y) {
		boolean b = false;
		if (contentView != null) {
			int[] location = new int[2];
			Rect rect = new Rect();
			contentView.getLocationOnScreen(location);
			contentView.getDrawingRect(rect);
			rect.offset(location[0], location[1]);
			b = rect.contains((int) x, (int) y);
		}
		return b;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;
		if (!isTouchInContent(event.getX(), event.getY())) {
			Intent intent = new Intent(getContext(), OverlaysService.class);
			intent.setAction("com.selritra.bubble.end_function");
			getContext().startService(intent);
		} else
			ret = super.onTouchEvent(event);
		return ret;
	}
}
