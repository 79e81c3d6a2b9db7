/*
 * Service that owns two overlay windows: the draggable BubbleLayout and the full-screen
 * OverlaysLayout panel. Both are built in onCreate and guarded by the static created flag. Actions
 * sent to onStartCommand, including those from the two layouts, switch which window is visible or
 * resize the panel. A daemon timer runs OverlaysTimerTask every 2 s after a 1 s delay. onDestroy
 * removes the windows and starts the service again unless the float is disabled or a stop action
 * set stopRequested.
 */
package com.beldavio.mfzs.window;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.window.manager.MFFloatManager;
import com.beldavio.mfzs.window.manager.MFWindowManager;
import com.selritra.core.FloatConfig;
import com.selritra.log.AppLogger;
import com.selritra.util.DeviceUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OverlaysService extends Service {
	/** 浮窗 layout */
	OverlaysLayout overlaysLayout;
	/** 图标窗体 */
	BubbleLayout bubbleLayout;
	/** 记录浮窗参数 */
	final LayoutParams bubbleParams = new LayoutParams();
	/**
	 * These objects are shared with the layouts through their setters, so flag and position
	 * changes made there or here act on the same object.
	 */
	final LayoutParams overlaysParams = new LayoutParams();
	WindowManager windowManager;
	ActivityManager activityManager;
	public static boolean running = false;
	private static OverlaysService instance;
	static Handler handler = new ServiceHandler();
	private Timer timer;
	private boolean loaded = false;
	private boolean stopRequested = false;
	String tag = "";
	/** 桌面 Activity 列表 */
	List homeActivities;

	public static OverlaysService getInstance() {
		return instance;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		AppLogger.info("OverlaysService", "OverlaysService oncreate>>");
		super.onCreate();
		instance = this;
		FloatConfig.load();
		// With the float disabled, no window is built, and onDestroy checks floatEnabled again
		// before any restart.
		if (!FloatConfig.floatEnabled) {
			stopSelf();
		} else {
			if (!DeviceUtil.isHighVersion()) {
				startForeground(-1, new Notification());
			}
			activityManager = (ActivityManager) this
					.getSystemService(Context.ACTIVITY_SERVICE);
			windowManager = ((WindowManager) getSystemService(Service.WINDOW_SERVICE));

			// -2 is WRAP_CONTENT, so the window fits the icon. It never takes focus and lets
			// touches outside it reach other windows.
			bubbleParams.height = -2;
			bubbleParams.width = -2;
			bubbleParams.format = 1;
			bubbleParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
					| LayoutParams.FLAG_NOT_FOCUSABLE;
			bubbleParams.type = AppUtils.overlayWindowType();
			bubbleParams.gravity = Gravity.TOP | Gravity.LEFT;

			overlaysParams.width = -1;
			overlaysParams.height = -1;
			overlaysParams.gravity = Gravity.TOP | Gravity.LEFT;
			overlaysParams.x = 0;
			overlaysParams.y = 0;
			overlaysParams.format = 1;
			// Without FLAG_NOT_FOCUSABLE the panel can take key focus, which
			// OverlaysLayout.dispatchKeyEvent needs to see back and volume keys.
			overlaysParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL;
			overlaysParams.type = LayoutParams.TYPE_PHONE;
			overlaysParams.softInputMode = LayoutParams.SOFT_INPUT_ADJUST_PAN;
			// Windows are built only while created is false; onDestroy clears it so the next
			// onCreate builds them again.
			if (!created) {
				bubbleLayout = (BubbleLayout) LayoutInflater.from(this).inflate(
						R.layout.bubble, null);
				bubbleLayout.setWindowManager(windowManager);
				bubbleLayout.setWindowLayoutParams(bubbleParams);
				// Measured now, so the snap below knows the icon's width before the first layout
				bubbleLayout.measure(0, 0);
				// snapToEdge writes the snapped position back to FloatConfig, so the next two
				// lines copy the snapped values. For example, with a 1080 px screen and a 75 px
				// icon, a saved x of 900 becomes 1005.
				bubbleLayout.snapToEdge(FloatConfig.bubbleX, FloatConfig.bubbleY);
				bubbleParams.x = FloatConfig.bubbleX;
				bubbleParams.y = FloatConfig.bubbleY;
				overlaysLayout = (OverlaysLayout) LayoutInflater.from(this)
						.inflate(R.layout.float_layout, null);
				overlaysLayout.setWindowManager(windowManager);
				overlaysLayout.setWindowLayoutParams(overlaysParams);
				// The panel is added hidden; start_function or all.show makes it visible.
				overlaysLayout.setVisibility(View.GONE);
				try {
					windowManager.addView(bubbleLayout, bubbleParams);
					windowManager.addView(overlaysLayout, overlaysParams);
				} catch (Exception e) {
					e.printStackTrace();
					// If either addView fails the service stops, and onDestroy then tries to
					// remove both windows.
					stopSelf();
				}
				final Intent homeIntent = new Intent(Intent.ACTION_MAIN);
				homeIntent.addCategory(Intent.CATEGORY_HOME);
				homeActivities = getPackageManager().queryIntentActivities(
						homeIntent, PackageManager.MATCH_DEFAULT_ONLY);
				// Timer(true) runs on a daemon thread, and onDestroy cancels it.
				timer = new Timer(true);
				TimerTask task = new OverlaysTimerTask(this);
				timer.schedule(task, 1000, 2000);
				created = true;
			}

		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Windows are removed and the service then starts itself again, unless the float is
		// disabled or the stop action was sent. So stopSelf from stopOverlays leads to a fresh
		// onCreate.
		created = false;
		if (timer != null) {
			timer.purge();
			timer.cancel();
		}
		try {
			if (overlaysLayout != null)
				overlaysLayout.setVisibility(View.GONE);
			if (bubbleLayout != null)
				bubbleLayout.setVisibility(View.GONE);
			if (windowManager != null && overlaysLayout != null) {
				windowManager.removeView(overlaysLayout);
			}
			if (windowManager != null && bubbleLayout != null) {
				windowManager.removeView(bubbleLayout);
			}

		} catch (Exception e) {
			e.printStackTrace();
			created = false;
		}
		// 重启服务
		try {
			ComponentName cn = new ComponentName(this, OverlaysService.class);
			// The component is set to enabled before startService, so the restart can resolve this
			// service.
			getPackageManager().setComponentEnabledSetting(cn,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
			if (FloatConfig.floatEnabled && !stopRequested)
				startService(new Intent(this, OverlaysService.class));
		} catch (Exception e) {
		}
	}

	/**
	 * This flag is static, so it belongs to the process rather than to one service object.
	 */
	static boolean created = false;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AppLogger.debug("overlays", "start");
		super.onStartCommand(intent, flags, startId);
		if (intent != null) {
			try {
				String action = intent.getAction();
				// Actions are ignored until onCreate has built the windows, which also covers the
				// float-disabled case.
				if (action != null && bubbleLayout != null) {
					if ("com.selritra.bubble.start_function".equals(action)) {
						bubbleLayout.setVisibility(View.GONE);
						overlaysLayout.setVisibility(View.VISIBLE);
						// Only this action refreshes the current floating view; all.show shows the
						// panel the same way without the refresh.
						overlaysLayout.refreshCurrentView();
						windowManager.updateViewLayout(bubbleLayout,
								bubbleParams);
						windowManager
								.updateViewLayout(overlaysLayout, overlaysParams);
					} else if ("com.selritra.bubble.end_function".equals(action)) {
						bubbleLayout.setVisibility(View.VISIBLE);
						overlaysLayout.setVisibility(View.GONE);
						windowManager.updateViewLayout(bubbleLayout,
								bubbleParams);
						windowManager
								.updateViewLayout(overlaysLayout, overlaysParams);
					} else if ("com.selritra.bubble.stop".equals(action)) {
						// This is set before stopSelf, so the onDestroy that follows does not
						// start the service again.
						stopRequested = true;
						bubbleLayout.setVisibility(View.GONE);
						overlaysLayout.setVisibility(View.GONE);
						windowManager.updateViewLayout(bubbleLayout,
								bubbleParams);
						windowManager
								.updateViewLayout(overlaysLayout, overlaysParams);
						stopSelf();
					} else if ("com.selritra.bubble.dismiss".equals(action)) {
						bubbleLayout.setVisibility(View.GONE);
						overlaysLayout.setVisibility(View.GONE);
						windowManager.updateViewLayout(bubbleLayout,
								bubbleParams);
						windowManager
								.updateViewLayout(overlaysLayout, overlaysParams);
					} else if ("com.selritra.bubble.show".equals(action)) {
						bubbleLayout.setVisibility(View.VISIBLE);
						// The panel keeps whatever visibility it already had; only the bubble is
						// forced visible.
						overlaysLayout.setVisibility(overlaysLayout
								.getVisibility());
						windowManager.updateViewLayout(bubbleLayout,
								bubbleParams);
						windowManager
								.updateViewLayout(overlaysLayout, overlaysParams);
					} else if ("com.selritra.all.show".equals(action)) {
						bubbleLayout.setVisibility(View.GONE);
						overlaysLayout.setVisibility(View.VISIBLE);
						windowManager.updateViewLayout(bubbleLayout,
								bubbleParams);
						windowManager
								.updateViewLayout(overlaysLayout, overlaysParams);
					} else if ("com.selritra.all.dismiss".equals(action)) {
						bubbleLayout.setVisibility(View.GONE);
						overlaysLayout.setVisibility(View.GONE);
						windowManager.updateViewLayout(bubbleLayout,
								bubbleParams);
						windowManager
								.updateViewLayout(overlaysLayout, overlaysParams);
					}
					else if ("com.selritra.function.match".equals(action)) {
						// -1 is MATCH_PARENT and -2 below is WRAP_CONTENT, which switches the
						// panel between full height and the height of its content.
						overlaysParams.height = -1;
						overlaysLayout.setLayoutParams(overlaysParams);
						windowManager
								.updateViewLayout(overlaysLayout, overlaysParams);
					} else if ("com.selritra.function.wrap".equals(action)) {
						overlaysParams.height = -2;
						overlaysLayout.setLayoutParams(overlaysParams);
						windowManager
								.updateViewLayout(overlaysLayout, overlaysParams);
					}
					// This check sits outside the else-if chain, so package broadcasts refresh the
					// cached home-activity list. The lock is taken on the list object that is then
					// replaced.
					if (action.startsWith("android.intent.action.PACKAGE")) {
						synchronized (homeActivities) {
							homeActivities = getPackageManager()
									.queryIntentActivities(
											new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME),
											PackageManager.MATCH_DEFAULT_ONLY);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// START_STICKY lets the system recreate the service after it is killed, redelivering a
		// null intent, which the check above skips.
		return START_STICKY;
	}

	public void setOverlayFocusable(boolean focusable) {
		if (focusable) {
			// The whole flag set is replaced rather than one bit toggled, so any other flag on
			// overlaysParams is dropped.
			overlaysParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL
					| LayoutParams.FLAG_NOT_FOCUSABLE;
		} else
			overlaysParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL;
		try {
			windowManager.updateViewLayout(overlaysLayout, overlaysParams);
		} catch (Exception e) {

		}
	}

	public void stopOverlays() {
		try {
			// Both managers are released before the windows are removed.
			MFFloatManager.getInstance().release();
			MFWindowManager.getInstance().release();
			if (overlaysLayout != null)
				overlaysLayout.setVisibility(View.GONE);
			if (bubbleLayout != null)
				bubbleLayout.setVisibility(View.GONE);
			if (windowManager != null && overlaysLayout != null) {
				windowManager.removeView(overlaysLayout);
			}
			if (windowManager != null && bubbleLayout != null) {
				windowManager.removeView(bubbleLayout);
			}
		} catch (Exception e) {
			e.printStackTrace();
			created = false;
		}
		stopSelf();
	}
}
