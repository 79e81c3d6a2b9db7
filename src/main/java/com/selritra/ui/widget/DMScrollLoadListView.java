/*
 * A ListView that keeps a loading header hidden above its first row and shows it when a scroll
 * ends at the top. The header is inflated and measured once, and its measured height is used as a
 * negative top padding so it sits off-screen. When a scroll settles or flings with position 0
 * visible, the header is given zero padding, the list jumps to the top and the load listener is
 * called. The caller must then call resetHeader to hide the header again and allow the next load.
 */
package com.selritra.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.beldavio.mfzs.R;
import com.selritra.util.DeviceUtil;

public class DMScrollLoadListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Header states: REFRESHING blocks repeat loads until resetHeader sets REFRESH_DONE.
	 */
	private static final int NONE_PULLREFRESH = 0;
	private static final int REFRESHING = 1;
	private static final int REFRESH_DONE = 2;
	private View headView;
	private int headState;
	private int headStateExtra;
	/**
	 * Updated on every onScroll callback; -1 until the first one arrives.
	 */
	private int firstVisibleItem = -1;
	private int touchDownY;
	private int touchMoveY;
	private boolean touchDragging = false;
	private ScrollLoadListener scrollLoadListener;
	private ScrollStatusListener scrollStatusListener;

	private boolean firstLoad = true;
	private boolean scrollable = true;
	/** 最后滚动状态 */
	private int lastScrollState = -1;

	private int scrollState;

	public DMScrollLoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public DMScrollLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/*
	 * 调整头部高度
	 * 
	 * @param headView
	 */
	private void measureView(View headView) {
		// Measures the header before it is laid out, so its height is known for the hiding
		// padding.
		ViewGroup.LayoutParams p = headView.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height;
		int tempHeight = p.height;
		// A fixed positive height is measured exactly; MATCH_PARENT, WRAP_CONTENT or zero is
		// measured unspecified, so the view reports its natural height.
		if (tempHeight > 0) {
			height = MeasureSpec.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		headView.measure(width, height);
	}

	public void resetHeader() {
		if (headView != null) {
			// hide the header above the top of the list
			headView.setPadding(0, -1 * headView.getMeasuredHeight(), 0, 0);
			headView.postInvalidate();
		}

		// Any state other than REFRESHING lets the next scroll to the top start a new load.
		headState = REFRESH_DONE;
	}

	@SuppressLint("NewApi")
	void initView(Context context) {
		try {
			if (DeviceUtil.supportsLayerType())
				setLayerType(LAYER_TYPE_NONE, null);
		} catch (Exception e) {
			e.printStackTrace();
		}catch (Error e) {
			e.printStackTrace();
		}
		headView = LayoutInflater.from(context).inflate(R.layout.cell_load, this, false);
		measureView(headView);
		// A negative top padding equal to the full measured height pushes the header content above
		// the list's top edge, e.g. a 120px header gets top padding -120.
		headView.setPadding(0, -1 * headView.getMeasuredHeight(), 0, 0);
		addHeaderView(headView);
		setHeaderDividersEnabled(false);
		setOnScrollListener(this);

		headState = NONE_PULLREFRESH;
		headStateExtra = NONE_PULLREFRESH;
	}

	public int getHeadViewHeight() {
		if (headView != null) {
			return headView.getMeasuredHeight();
		}
		return 0;
	}

	protected void onAttachedToWindow() {
		// Position 0 is the header, so selecting 1 starts the list at the first adapter row.
		setSelection(1);
		super.onAttachedToWindow();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The status listener hears every state change, even when scrolling is disabled.
		if (scrollStatusListener != null)
			scrollStatusListener.onScrollStateChanged(scrollState);

		switch (scrollState) {
		default:
			// With scrolling disabled the state is not recorded and no load is started.
			if (scrollable) {
				this.scrollState = scrollState;
				switch (scrollState) {
				case OnScrollListener.SCROLL_STATE_IDLE:
				case OnScrollListener.SCROLL_STATE_FLING:
					// Loads only start in first-load mode, and only once until resetHeader clears
					// REFRESHING.
					if (getFirstVisiblePosition() == 0 && headState != REFRESHING && firstLoad) {
						headState = REFRESHING;
						headView.setPadding(0, 0, 0, 0);
						headView.postInvalidate();
						// Scrolls back to the header so the now full-height loading view is shown.
						setSelectionFromTop(0, 0);
						if (this.scrollLoadListener != null) {
							this.scrollLoadListener.onScrollLoad();
						}
					}
					break;
				default:
					break;

				}
				lastScrollState = scrollState;
			}
			break;
		}
	}

	public boolean onTouchEvent(MotionEvent ev) {
		boolean rlt = false;
		try {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!touchDragging && firstVisibleItem == 0) {
					touchDownY = (int) ev.getY();
					touchDragging = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				touchDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				touchMoveY = (int) ev.getY();
				if (!touchDragging && firstVisibleItem == 0) {
					touchDownY = (int) ev.getY();
					touchDragging = true;
				}
				break;
			default:
				break;
			}
			// Any error from the base handling is logged and the event is reported as not handled.
			rlt = super.onTouchEvent(ev);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return rlt;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// The header is only shown again for a new adapter while first-load mode is on.
		if (headView != null && firstLoad)
			headView.setVisibility(VISIBLE);
	}

	/**
	 * 设置为首次加载模式
	 * 
	 * @param firstLoad
	 */
	public void setFirstLoad(boolean firstLoad) {
		this.firstLoad = firstLoad;
	}

	/**
	 * 获取滚动状态
	 * 
	 */
	public void setOnGetScrollStatus(ScrollStatusListener listener) {
		scrollStatusListener = listener;
	}

	/**
	 * 滚动下拉加载
	 * 
	 * @param listener
	 */
	public void setOnScrollLoadListener(ScrollLoadListener listener) {
		scrollLoadListener = listener;
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		super.setPadding(left, top, right, bottom);
	}

	public void setScrollable(boolean scrollable) {
		this.scrollable = scrollable;
	}

	@Override
	public void setSelection(int position) {
		super.setSelection(position);
	}

	@Override
	public void setSelectionFromTop(int position, int y) {
		super.setSelectionFromTop(position, y);
	}

}
