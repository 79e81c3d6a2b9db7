/*
 * Shows a short text in an overlay window. The constructor inflates the layout, sets the message,
 * formats it with the optional params and schedules ToastDismisser for two seconds later. show()
 * adds the view to the WindowManager with a fade-in. When the delay ends, fadeOut() runs a 400 ms
 * fade and ToastFadeListener removes the window once the fade finishes. The constructor needs a
 * thread with a Looper, because new Handler() binds to the current thread's looper.
 */
package com.beldavio.mfzs;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.LogUtils;

/**
 * 悬浮提示框
 */
public final class FloatToast extends View {
	View toastView;
	WindowManager windowManager;
	TextView messageView;
	private Context context;

	public FloatToast(Context context, String toastContent, String... toastParams) {
		super(context);
		try {
			this.context = context;
			windowManager = (WindowManager) (this.context.getSystemService("window"));
			toastView = LayoutInflater.from(this.context).inflate(R.layout.toast_view, null);
			messageView = ((TextView) toastView.findViewById(R.id.text));
			messageView.setText(toastContent);
			if ((toastParams != null) && (toastParams.length > 0)) {
				LogUtils.formatText(messageView, toastParams);
			}
			// The two-second timer starts here at construction, not when show() runs, so calling
			// show() late shortens the time the text stays visible.
			new Handler().postDelayed(new ToastDismisser(this), 2000L);
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 淡出提示框
	 */
	public final void fadeOut() {
		try {
			messageView.clearAnimation();
			// Fades from fully opaque to transparent over 400 ms; the window itself is removed in
			// ToastFadeListener.onAnimationEnd.
			Animation animation = new AlphaAnimation(1.0F, 0.0F);
			animation.setDuration(400L);
			animation.setAnimationListener(new ToastFadeListener(this));
			messageView.startAnimation(animation);
			return;
		} catch (Exception e) {
			return;
		}
	}

	public final void show() {
		try {
			messageView.clearAnimation();
			WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
			// An overlay window that is neither focusable nor touchable, so input goes to
			// whatever is underneath.
			layoutParams.type = AppUtils.overlayWindowType();
			layoutParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			layoutParams.dimAmount = 0.0F;
			layoutParams.format = PixelFormat.TRANSLUCENT;
			windowManager.addView(toastView, layoutParams);
			// The fade-in starts at half opacity rather than from invisible.
			Animation animation = new AlphaAnimation(0.5F, 1.0F);
			animation.setDuration(400L);
			messageView.startAnimation(animation);
			return;
		} catch (Exception e) {
			AppUtils.logDebugDefault(e);
		}

	}
}
