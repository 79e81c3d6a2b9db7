package com.beldavio.mfzs.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that reports a drag and reaching the bottom of its content to a ViewStateListener.
 */
public class VerticalScrollView extends ScrollView {
	private ViewStateListener listener;

	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewStateListener(ViewStateListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (listener != null && event.getAction() == MotionEvent.ACTION_MOVE) {
			listener.onScroll();
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		View content = getChildAt(0);
		if (listener != null && content != null && t > oldt && t + getHeight() >= content.getHeight()) {
			listener.onReachBottom();
		}
	}
}
