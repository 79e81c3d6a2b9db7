/*
 * Full-screen overlay panel that hosts the floating UI. On inflate it hands its container to
 * MFFloatManager and shows FloatMenuView. A touch outside the container, or a back press that no
 * manager handles, starts OverlaysService with end_function, which swaps the panel back for the
 * bubble. The setters must supply the WindowManager and LayoutParams before the flag methods run.
 */
package com.beldavio.mfzs.window;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.ui.floating.FloatBarView;
import com.beldavio.mfzs.ui.floating.FloatMenuView;
import com.beldavio.mfzs.window.manager.MFFloatManager;
import com.beldavio.mfzs.window.manager.MFWindowManager;
import com.selritra.log.AppLogger;

public class OverlaysLayout extends LinearLayout implements View.OnClickListener {
	/** 窗体 */
	private WindowManager windowManager;
	/** 窗体参数 */
	private WindowManager.LayoutParams layoutParams;
	/** 附加窗体 */
	private ViewGroup container;

	public OverlaysLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The handler is static and shared by every instance. Messages carry the layout as their
	 * object, so removeMessages affects only this layout.
	 */
	static Handler handler = new OverlaysHandler();

	/** 设置不聚焦 */
	void setNotFocusable() {
		// Flags become the single value 8, replacing all others. The window is updated only when
		// the value changes.
		if (layoutParams.flags != 8) {
			layoutParams.flags = 8;
			windowManager.updateViewLayout(this, layoutParams);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		container = (ViewGroup) findViewById(R.id.container);
		MFFloatManager.getInstance().setContainer(container);
		MFFloatManager.getInstance().showView(FloatMenuView.class, null);
	}

	/** 触摸位置是否在容器内 */
	boolean isTouchInContainer(float x, float y) {
		boolean b = false;
		if (container != null) {
			int[] location = new int[2];
			Rect rect = new Rect();
			container.getLocationOnScreen(location);
			container.getDrawingRect(rect);
			rect.offset(location[0], location[1]);
			b = rect.contains((int) x, (int) y);
		}
		return b;
	}

	/** 设置不触摸模式 */
	void setNotTouchModal() {
		try {
			// Assigning the constant drops every other flag, and any failure from the update is
			// ignored.
			if (layoutParams.flags != layoutParams.FLAG_NOT_TOUCH_MODAL) {
				layoutParams.flags = layoutParams.FLAG_NOT_TOUCH_MODAL;
				windowManager.updateViewLayout(this, layoutParams);
			}
		} catch (Exception e) {

		}
	}

	/** 原样刷新 */
	public void refreshCurrentView() {
		AppLogger.debug("OverlaysLayout", "refresh currentview ");
		if(MFFloatManager.getInstance().getCurrentView()!=null){
			AppLogger.debug("OverlaysLayout", "refresh currentview not null");
			MFFloatManager.getInstance().getCurrentView().refresh();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = true;
		if (!isTouchInContainer(event.getX(), event.getY())) {
			// While FloatBarView is current, an outside touch is consumed without closing the
			// panel.
			if (!(MFFloatManager.getInstance().getCurrentView() instanceof FloatBarView)) {
				Intent intent = new Intent(getContext(), OverlaysService.class);
				intent.setAction("com.selritra.bubble.end_function");
				getContext().startService(intent);
			}
		} else
			ret = super.onTouchEvent(event);
		return ret;
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = true;
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP) {
			// MFWindowManager is asked only if MFFloatManager declines, so the panel closes only
			// when both decline. The back-key down event takes the else branch.
			if (!MFFloatManager.getInstance().handleBack()&& !MFWindowManager.getInstance().handleBack()) {
				Intent intent = new Intent(getContext(), OverlaysService.class);
				intent.setAction("com.selritra.bubble.end_function");
				getContext().startService(intent);
			}
		} else {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
					|| keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				// Any pending message for this layout is removed first, so a run of volume presses
				// leaves a single message, 500 ms after the last press.
				handler.removeMessages(0,this);
				Message msg = handler.obtainMessage(0,this);
				handler.sendMessageDelayed(msg, 500);
				setNotFocusable();
			}
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}

	public void setWindowManager(WindowManager windowManager) {
		this.windowManager = windowManager;
	}

	public void setWindowLayoutParams(WindowManager.LayoutParams layoutParams) {
		this.layoutParams = layoutParams;
	}
}
