package com.selritra.ui.view.manager;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * Swipe-back frame of an activity: it takes the activity's content into itself, and a drag to the
 * right (when enabled) or close() slides the content out to the right, then tells its listeners.
 */
public class HorizontalAnimLayout extends FrameLayout {

	private final Scroller scroller;
	private final int touchSlop;
	private final Runnable scrollStep = new SwipeScrollStep(this);
	private SwipeDismissListener dismissListener;
	private SwipeFinishedListener finishedListener;
	private boolean swipeEnabled = true;
	private boolean dragging;
	/** True once the slide heads out of sight; it then ends in dismissal. */
	private boolean closing;
	private float downX, downY;

	public HorizontalAnimLayout(Activity activity) {
		super(activity);
		scroller = new Scroller(activity);
		touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
		// This layout takes the place of the decor's content and holds it.
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View content = decor.getChildAt(0);
		decor.removeView(content);
		addView(content);
		decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setOnDismissListener(SwipeDismissListener listener) {
		dismissListener = listener;
	}

	public void setSwipeFinishedListener(SwipeFinishedListener listener) {
		finishedListener = listener;
	}

	public void setSwipeEnabled(boolean enabled) {
		swipeEnabled = enabled;
	}

	/** Slides the content out to the right; the listeners are told when it is gone. */
	public void close() {
		if (!closing) {
			closing = true;
			slideTo(-slideWidth());
		}
	}

	private int slideWidth() {
		int width = getWidth();
		return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
	}

	private void slideTo(int x) {
		int dx = x - getScrollX();
		// 1 ms per pixel at density 1, e.g. 1080 px at density 3 take 360 ms.
		int duration = (int) (Math.abs(dx) / getResources().getDisplayMetrics().density);
		scroller.startScroll(getScrollX(), 0, dx, 0, duration);
		removeCallbacks(scrollStep);
		postOnAnimation(scrollStep);
	}

	/** One frame of the slide; at its end a slide out tells the listeners. */
	void step() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			if (!scroller.isFinished()) {
				postOnAnimation(scrollStep);
				return;
			}
		}
		if (closing) {
			if (finishedListener != null) {
				finishedListener.onSwipeFinished();
			}
			if (dismissListener != null) {
				dismissListener.onSwipeDismiss();
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!swipeEnabled || closing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// A drag counts only to the right, past touch slop and mostly horizontal.
			if (dx > touchSlop && dx > 2 * Math.abs(ev.getY() - downY)) {
				dragging = true;
			}
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragging) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			scrollTo(-(int) Math.max(0, ev.getX() - downX), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// Past a third of the width it goes; otherwise it slides back.
			if (-getScrollX() > slideWidth() / 3) {
				close();
			} else {
				slideTo(0);
			}
			break;
		}
		return true;
	}
}
