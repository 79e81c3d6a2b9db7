/*
 * Implements a two-page horizontal slider. The inflated shadow layer fills the view's own bounds
 * and the content container is laid out one width to its right, so a scroll offset of 0 shows only
 * the shadow and an offset of one width shows the container. Drags are claimed in
 * onInterceptTouchEvent and followed in onTouchEvent. On release they are settled by a fling or by
 * snapToNearest through scrollToPage, whose Scroller animation computeScroll advances frame by
 * frame. Every offset change passes through onScrollChanged, which fires the dismiss and
 * slide-finished callbacks at most once each, tints the shadow and shifts the view below in the
 * activity's stack.
 */
package com.selritra.ui.view.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.beldavio.mfzs.BaseActivity;
import com.beldavio.mfzs.R;
import com.selritra.ui.view.SlideView;

/**
 * 横向滑动的布局，左侧为阴影层，右侧为内容容器
 * 
 */
public class HorizontalAnimView extends FrameLayout {
	ViewGroup container;
	View leftView;
	private AnimHandler handler;
	/**
	 * Set when opening or placing the view in code; while true, onScrollChanged will not treat a
	 * small offset as a dismiss, and any decrease of the offset clears it.
	 */
	boolean settling;
	boolean finishedNotified = false;
	int screenWidth;
	public boolean canScroll = true;
	float density;
	private VelocityTracker velocityTracker;
	/**
	 * 0 is the closed offset and 1 the open one; scrollToPage caps it at 1.
	 */
	protected int currentPage = 0;

	private int scrollHold = 0;
	private int touchSlop = 0;

	/**
	 * Cached offset used by the drag and snap math; computeScroll, setOpen(false) and each handled
	 * touch event bring it in step with the real offset.
	 */
	private int currentScrollX = 0;
	private float lastX, lastY;
	Scroller scroller;
	DismissListener dismissListener;
	SlidFinishedListener slidFinishedListener;
	boolean dismissed;
	/**
	 * Latched by onInterceptTouchEvent once a drag qualifies and cleared only on the next
	 * ACTION_DOWN; onTouchEvent follows the finger only while it is set.
	 */
	private boolean intercepting;

	public HorizontalAnimView(Context context) {
		super(context);
		dismissed = false;
		init();
	}

	public HorizontalAnimView(Context context, AttributeSet attrs) {
		super(context, attrs);
		dismissed = false;
		init();
	}

	/**
	 * Opens only when the distance left to the open offset is at most a quarter width, since the
	 * integer division gives 0 otherwise: with width 1000, offset 900 leaves 100 and 250/100 = 2,
	 * capped to page 1, while offset 700 leaves 300 and 250/300 = 0, closing.
	 */
	private void snapToNearest() {
		int width = getWidth();
		// Falls back to the screen width before the first layout, when getWidth() is still 0.
		if (width == 0)
			width = screenWidth;
		int remaining = width - currentScrollX;
		scrollToPage(remaining == 0 ? 1 : (width / 4) / remaining);
	}

	/**
	 * Child order matters: the shadow layer is child 0 and is drawn beneath the container, and
	 * onTouchEvent uses the last child's right edge to bound scrolling.
	 */
	void init() {
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		leftView = LayoutInflater.from(getContext()).inflate(
				R.layout.layout_pop_left, null);
		density = getResources().getDisplayMetrics().density;
		container = new FrameLayout(getContext());
		addView(leftView);
		addView(container);
		scroller = new Scroller(getContext());
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		handler = new AnimHandler(this);
	}

	/**
	 * Animates from the cached offset to page × width over a time that grows with the distance in
	 * density-independent pixels: with density 2, a 1000-pixel move takes 1000 × 2 / 2 = 1000 ms.
	 */
	public void scrollToPage(int page) {
		currentPage = Math.min(1, page);
		int width = getWidth();
		if (width == 0)
			width = screenWidth;
		int dx = currentPage * width - currentScrollX;
		int duration = Math.max((int) (Math.abs(dx) * 2.0f / density), -1);
		scroller.startScroll(currentScrollX, 0, dx, 0, duration);
		// The redraw makes the framework call computeScroll, which is what actually moves the
		// view.
		postInvalidate();
	}

	/**
	 * true animates to the open page only when no animation is running; false jumps straight to an
	 * offset of one screen width with no animation.
	 */
	public void setOpen(boolean value) {
		if (value) {
			if (scroller.isFinished()) {
				settling = true;
				enableDrawingCache();
				scrollToPage(1);
			}
		} else {
			settling = true;
			scrollTo(screenWidth, 0);
			currentScrollX = screenWidth;
		}
	}

	/**
	 * Compares raw screen coordinates with the container's rectangle moved to its on-screen
	 * position.
	 */
	boolean isTouchInContainer(MotionEvent ev) {
		int x = (int) ev.getRawX();
		int y = (int) ev.getRawY();
		Rect rect = new Rect();
		int[] location = new int[2];
		container.getLocationOnScreen(location);
		container.getDrawingRect(rect);
		rect.offsetTo(location[0], location[1]);
		return rect.contains(x, y);
	}

	/**
	 * Ignored while an animation runs. Queues message 0 for one second later; onScrollChanged
	 * removes it when the dismiss fires with a listener set.
	 */
	public void close() {
		if (scroller.isFinished()) {
			handler.sendEmptyMessageDelayed(0, 1000);
			enableDrawingCache();
			scrollToPage(0);
		}
	}

	void enableDrawingCache() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).setDrawingCacheEnabled(true);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void computeScroll() {
		// Copies the Scroller's position into both the cached and the real offset, skipping
		// scrollTo when nothing changed, and keeps requesting frames until the animation ends,
		// then turns the drawing cache off.
		if (!scroller.isFinished()) {
			if (scroller.computeScrollOffset()) {
				int oldX = getScrollX();
				int oldY = getScrollY();
				int x = scroller.getCurrX();
				int y = scroller.getCurrY();
				currentScrollX = x;
				if (oldX != x || oldY != y) {
					scrollTo(x, y);
				}
				postInvalidate();
			} else {
				disableDrawingCache();
			}
		} else {
			disableDrawingCache();
		}
	}

	void disableDrawingCache() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).setDrawingCacheEnabled(false);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Draws visible children in order without calling the superclass, catching exceptions per
		// child so one failure does not stop the rest.
		long drawingTime = getDrawingTime();

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() == View.VISIBLE) {
				try {
					drawChild(canvas, child, drawingTime);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public ViewGroup getContainer() {
		return container;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.release();
		handler = null;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!canScroll)
			return super.onInterceptTouchEvent(ev);

		final int action = ev.getAction();

		float x = ev.getX();
		float y = ev.getY();
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			float distX = Math.abs(x - lastX);
			float distY = Math.abs(y - lastY);
			if (distX > touchSlop && distX > distY * 3.7f
					&& isTouchInContainer(ev)) {
				intercepting = true;
				// Resetting lastX makes the first drag step in onTouchEvent start from the point
				// of interception.
				lastX = x;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			lastY = y;
			intercepting = false;
			break;
		}

		return intercepting;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The container sits one full width right of the shadow, so an offset equal to the width
		// shows it.
		leftView.layout(l, t, r, b);
		container.layout(r, t, r + (r - l), b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

			MeasureSpec.getSize(widthMeasureSpec);

			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				final View child = getChildAt(i);
				// Each child gets the parent's own specs, so both pages take the full size.
				child.measure(widthMeasureSpec, heightMeasureSpec);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Dismisses when not settling, the offset is falling and is at most 3 dp, and the cached
		// offset is also within 3 dp unless the old offset was 0; it then aborts the animation,
		// pins the offset at 0 and calls the listener.
		if (!settling && l <= 3 * density && (oldl == 0 || currentScrollX <= 3 * density)
				&& oldl > l && !dismissed) {
			dismissed = true;
			scroller.abortAnimation();
			scrollTo(0, 0);
			if (dismissListener != null) {
				handler.removeMessages(0);
				dismissListener.onDismiss();
			}
		}
		// A decrease of the offset ends the settling phase, so a later close or drag can reach the
		// dismiss branch.
		if (l < oldl) {
			settling = false;
		}
		// Fires once, the first time a rising offset lands exactly on one screen width with the
		// cached offset already matching, as on the last computeScroll step of opening.
		if (!finishedNotified && l > oldl && l == screenWidth
				&& currentScrollX == l) {
			finishedNotified = true;
			if (slidFinishedListener != null) {
				slidFinishedListener.onSlidFinished();
			}
		}
		setShadowAlpha(l);
		// viewStack处理，将previous view偏移.
		// Only an activity's stack moves the view below (a floating window's context is the
		// application), and only while this view belongs to the top SlideView.
		if (getContext() instanceof BaseActivity) {
			MFViewManager manager = ((BaseActivity) getContext()).getViewManager();
			if ((manager.getTopView() instanceof SlideView)
					&& (((SlideView) manager.getTopView()).getAnimView() == this)) {
				// Passes this view's measured width plus a sixth of the offset: at 1080 pixels
				// wide, 1260 when fully open and 1080 at 0.
				manager.scrollPreviousTo(this.getMeasuredWidth() + l / 6, 0);
			}
		}
		invalidate();
	}

	/**
	 * Returns true only for an ACTION_DOWN that does not start a drag (animation running or touch
	 * outside the container); all other paths return false.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!canScroll)
			return super.onTouchEvent(ev);
		boolean ret = true;
		try {
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(ev);

			final int action = ev.getAction();

			float x = ev.getX();
			float y = ev.getY();
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				if (scroller.isFinished() && isTouchInContainer(ev)) {
					lastX = x;
					lastY = y;
					break;
				}
				return ret;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				VelocityTracker tracker = velocityTracker;
				tracker.computeCurrentVelocity(1000);
				int initialVelocity = (int) tracker.getXVelocity();
				// Velocity is in pixels per second: a rightward fling over 600 goes back a page, a
				// leftward one under -600 goes forward while a later child exists, and anything
				// slower is snapped.
				if (initialVelocity > 600 && currentPage > 0) {
					scrollToPage(currentPage - 1);
				} else if (initialVelocity < -600
						&& currentPage < getChildCount() - 1) {
					scrollToPage(currentPage + 1);
				} else {
					snapToNearest();
				}

				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				disableDrawingCache();
				scrollHold = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				if (intercepting) {
					enableDrawingCache();
					// Scroll to follow the motion event
					int deltaX = (int) (lastX - x);
					int deltaY = (int) (lastY - y);
					lastX = x;
					lastY = y;
					// Stops when the step is not at least three times more horizontal than
					// vertical, leaving the cached offset unchanged.
					if (Math.abs(deltaX) < Math.abs(deltaY) * 3) {
						return false;
					}
					if (deltaX < 0) {
						// A rightward finger move lowers the offset, clamped at 0.
						if (currentScrollX > 0) {
							int d = Math.max(-currentScrollX, deltaX);
							scrollBy(d, 0);
						}
					} else if (deltaX > 0) {
						// With the container spanning 1080 to 2160 in a 1080-wide view, this
						// leaves 2160 - offset - 1080 = 1080 - offset.
						int availableToScroll = getChildAt(getChildCount() - 1)
								.getRight()
								- currentScrollX - getWidth();
						if (availableToScroll > 0) {
							scrollBy(Math.min(availableToScroll, deltaX), 0);
						}
					}
				}
				break;
			}
			currentScrollX = getScrollX();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, y);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	public void setOnDismissListener(DismissListener listener) {
		this.dismissListener = listener;
	}

	public void setOnSlidFinishedLinstener(SlidFinishedListener listener) {
		this.slidFinishedListener = listener;
	}

	/**
	 * 设置阴影alpha值.
	 */
	void setShadowAlpha(int l) {
		// Alpha grows linearly to 150 at one screen width; half a screen gives 75.
		float percent = l * 1.0f / screenWidth;
		leftView.setBackgroundColor(Color.argb((int) (percent * 150), 0, 0, 0));
	}
}
