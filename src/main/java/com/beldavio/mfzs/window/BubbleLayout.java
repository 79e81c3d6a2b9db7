/*
 * Draggable floating icon in its own overlay window. The layout takes every touch itself and moves
 * the window by rewriting the shared WindowManager.LayoutParams. On release it either treats the
 * gesture as a click or snaps the window to the left or right screen edge, then records the
 * position in FloatConfig. A click starts OverlaysService with start_function. setWindowManager
 * and setWindowLayoutParams must be called before any touch or snap, since neither field is
 * null-checked.
 */
package com.beldavio.mfzs.window;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldavio.mfzs.R;
import com.selritra.core.FloatConfig;
import com.selritra.core.event.EventBus;
import com.selritra.core.event.MessageListener;

public class BubbleLayout extends RelativeLayout implements View.OnClickListener {
	/** 图标 */
	private ImageView iconView;
	/** 浮窗tip */
	TextView tipView;
	/** 左侧弹出窗口 */
	private TextView leftPopView;
	/** 右侧弹出窗口 */
	private TextView rightPopView;
	/** 按下时窗体的位置 x */
	private int lastX;
	/** 按下时窗体的位置 y */
	private int lastY;
	/** 上一次的action */
	private int lastAction;
	/** 按下的点 横坐标 */
	private int downX;
	/** 按下的点纵坐标 */
	private int downY;
	/** 移动的次数 */
	private int moveCount;
	/** 左侧图标 */
	private Drawable leftIcon;
	/** 右侧图标 */
	private Drawable rightIcon;
	/** 浮窗图标的尺寸 */
	private int bubbleSize = (int) (getResources().getDisplayMetrics().density * 25);
	/** 屏幕宽度 */
	private int screenWidth = getResources().getDisplayMetrics().widthPixels;
	/** 屏幕高度 */
	private int screenHeight = getResources().getDisplayMetrics().heightPixels;
	/** 窗体 */
	private WindowManager windowManager;
	/** 窗体参数 */
	private WindowManager.LayoutParams layoutParams;
	/** 消息监听 */
	MessageListener messageListener = new BubbleMessageListener(this);

	public BubbleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 初始化
		iconView = (ImageView) findViewById(R.id.icon);
		tipView = (TextView) findViewById(R.id.tv_tip);
		leftPopView = (TextView) findViewById(R.id.tv_left_pop);
		rightPopView = (TextView) findViewById(R.id.tv_right_pop);
		iconView.setOnClickListener(this);

		// 初始化图标
		leftIcon = getContext().getApplicationContext().getResources()
				.getDrawable(R.drawable.ic_float_logo_big);

		rightIcon = getContext().getApplicationContext().getResources()
				.getDrawable(R.drawable.ic_float_logo_big);

		// 注册消息接收
		EventBus.getInstance().register(12292, messageListener);
		EventBus.getInstance().register(4101, messageListener);
		EventBus.getInstance().register(8198, messageListener);
		EventBus.getInstance().register(8197, messageListener);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Unregisters exactly the four codes registered in onFinishInflate, with the same
		// listener; a code added there must also be removed here, or the listener stays registered
		// after the view leaves its window.
		EventBus.getInstance().unregister(12292, messageListener);
		EventBus.getInstance().unregister(4101, messageListener);
		EventBus.getInstance().unregister(8198, messageListener);
		EventBus.getInstance().unregister(8197, messageListener);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because every event is intercepted, the icon child never gets touches itself; it is
		// clicked only through performClick in onTouchEvent.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Raw screen coordinates minus the press offset inside the view give the window position
		// that keeps the finger on the same spot of the icon. For example, a press at 20,30 inside
		// the view followed by a move to raw 500,800 places the window at 480,770.
		int x = (int) event.getRawX();
		int y = (int) event.getRawY();
		int deltaX = x - downX;
		int deltaY = y - downY;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// The touch offset within the view and the window position are both kept here, for the
			// move math and for the release test.
			downX = (int) event.getX();
			downY = (int) event.getY();
			lastX = layoutParams.x;
			lastY = layoutParams.y;
			break;
		case MotionEvent.ACTION_MOVE:
			moveCount++;
			layoutParams.x = deltaX;
			layoutParams.y = deltaY;
			break;
		default:
			// A release counts as a drag only after at least two moves, and only when either axis
			// differs by 5px or more from the window's position at the press. Anything else is
			// treated as a click.
			if (lastAction != MotionEvent.ACTION_DOWN && moveCount >= 2
					&& ((Math.abs(deltaX - lastX) >= 5)
					|| (Math.abs(deltaY - lastY) >= 5))) {
				// 移动
			} else {
				// 点击
				iconView.performClick();
			}
			// The count is cleared only on release. A click also reaches snapToEdge, so the window
			// is always re-aligned to an edge.
			moveCount = 0;
			snapToEdge(deltaX, deltaY);
			break;
		}
		// Kept so the next release can tell whether it came straight after a press with no move
		// between them.
		lastAction = action;
		try {
			windowManager.updateViewLayout(this, layoutParams);
		} catch (Exception e) {
		}
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
			if (newConfig != null) {
				if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
					// Metrics are re-read because width and height swap between orientations, and
					// (-1, -1) then sends the bubble to the top of the left edge. Any other
					// orientation value leaves the window where it is.
					screenWidth = getResources().getDisplayMetrics().widthPixels;
					screenHeight = getResources().getDisplayMetrics().heightPixels;
					snapToEdge(-1, -1);
					windowManager.updateViewLayout(this, layoutParams);
				} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
					screenWidth = getResources().getDisplayMetrics().widthPixels;
					screenHeight = getResources().getDisplayMetrics().heightPixels;
					snapToEdge(-1, -1);
					windowManager.updateViewLayout(this, layoutParams);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The side is picked by comparing x with half the free width. With a 1080 px screen and a 75
	 * px icon the threshold is 502, so x 600 gives 1005 with rightIcon and x 400 gives 0 with
	 * leftIcon. (-1, -1) is read as (0, 0). y is used unclamped. The icon must already be
	 * measured, or its width reads as 0.
	 */
	public void snapToEdge(int x, int y) {
		if (x == -1 && y == -1) {
			x = 0;
			y = 0;
		}

		if (x > (screenWidth - iconView.getMeasuredWidth()) / 2) {
			layoutParams.x = screenWidth - iconView.getMeasuredWidth();
			iconView.setImageDrawable(rightIcon);
		} else {
			layoutParams.x = 0;
			iconView.setImageDrawable(leftIcon);
		}
		layoutParams.y = y;
		FloatConfig.bubbleX = layoutParams.x;
		FloatConfig.bubbleY = layoutParams.y;
		FloatConfig.save();
	}

	@Override
	public void onClick(View v) {
		// On this action OverlaysService hides the bubble and shows the overlay panel.
		Intent intent = new Intent(getContext(), OverlaysService.class);
		intent.setAction("com.selritra.bubble.start_function");
		getContext().startService(intent);
	}

	public void setWindowManager(WindowManager windowManager) {
		this.windowManager = windowManager;
	}

	public void setWindowLayoutParams(WindowManager.LayoutParams layoutParams) {
		this.layoutParams = layoutParams;
	}
}
