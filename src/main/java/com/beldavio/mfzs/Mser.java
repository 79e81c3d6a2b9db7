package com.beldavio.mfzs;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.beldavio.mfzs.actionview.AppDetailDialog;
import com.beldavio.mfzs.actionview.ActionsPanel;
import com.beldavio.mfzs.actionview.AwardActionView;
import com.beldavio.mfzs.actionview.ChatActionView;
import com.beldavio.mfzs.actionview.FriendListActionView;
import com.beldavio.mfzs.actionview.GuildListFragment;
import com.beldavio.mfzs.actionview.ImageViewerDialog;
import com.beldavio.mfzs.actionview.LoaderPanelView;
import com.beldavio.mfzs.actionview.MsgActionView;
import com.beldavio.mfzs.actionview.SearchContainerActionView;
import com.beldavio.mfzs.actionview.WebActionView;
import com.beldavio.mfzs.bpush.PushStarter;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.FloatConfig;
import com.beldavio.mfzs.task.BuildPropTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.ToastUtils;
import com.beldavio.mfzs.xmpp.muc.XmppService;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import wei.mark.standout.StandOutWindow;

/**
 * Long-running background service. It binds XmppService, listens for call-state and screen
 * changes, and drives the repeating polling alarm to CheckerServiceReceiver.
 */
public class Mser extends Service {
	public static final String TAG = Mser.class.getSimpleName();
	public static final String AV_TAG = CheckInTask.class.getSimpleName();
	Intent alarmIntent = null;
	PendingIntent alarmPendingIntent = null;
	private boolean bound;
	private BroadcastReceiver actionReceiver = new MsrActionReceiver(this);
	private BroadcastReceiver screenStateReceiver = new ScreenStateReceiver(this);
	/**
	 * Hour granularity, so every startPolling call within the same hour appends to the same poll
	 * log file.
	 */
	DateFormat logDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH", Locale.getDefault());
	/**
	 * 60 * 60 * 24 = 86400 seconds, one day.
	 */
	int cleanupIntervalSeconds = 60 * 60 * 24;
	/** 检测心跳任务 */
	CheckInTask heartbeatTask = null;
	XmppService xmppService;

	/**
	 * Format the time to a human-readable string.
	 */
	public static String formatTime(long millis) {
		// A new formatter is built per call because SimpleDateFormat is not thread-safe. It uses
		// the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(new Date(millis));
	}

	/**
	 * Hides every floating panel or dialog whose static instance is set, then resets the floating
	 * button state. Any exception skips the remaining steps and is only printed.
	 */
	public static void stopAllViews() {

		// stop actions view of floating panel:
		try {
			if (ActionsPanel.instance != null) {
				ActionsPanel.instance.hide();
			}
			if (com.beldavio.mfzs.actionview.WebActionView.instance != null) {
				com.beldavio.mfzs.actionview.WebActionView.instance.hide();
			}
			if (com.beldavio.mfzs.actionview.SearchContainerActionView.instance2 != null) {
				com.beldavio.mfzs.actionview.SearchContainerActionView.instance2.hide();
			}
			if (com.beldavio.mfzs.actionview.LoaderPanelView.instance5 != null) {
				com.beldavio.mfzs.actionview.LoaderPanelView.instance5.hide();
			}
			if (com.beldavio.mfzs.actionview.ChatActionView.sInstance != null) {
				com.beldavio.mfzs.actionview.ChatActionView.sInstance.hide(true);
			}
			if (LoadingOverlay.shown != null) {
				LoadingOverlay.shown.dismiss();
			}
			if (ImageViewerDialog.instance != null) {
				ImageViewerDialog.instance.hide();
			}
			if (AppDetailDialog.instance != null) {
				AppDetailDialog.instance.hide();
			}
			if (com.beldavio.mfzs.actionview.AwardActionView.instance != null) {
				com.beldavio.mfzs.actionview.AwardActionView.instance.hide();
			}
			if (com.beldavio.mfzs.actionview.FriendListActionView.instance != null) {
				com.beldavio.mfzs.actionview.FriendListActionView.instance.hide();
			}

			if (com.beldavio.mfzs.actionview.GuildListFragment.instance4 != null) {
				com.beldavio.mfzs.actionview.GuildListFragment.instance4.hide();
			}

			if (com.beldavio.mfzs.actionview.MsgActionView.instance != null) {
				com.beldavio.mfzs.actionview.MsgActionView.instance.hide();
			}

			// reset floating status
			FloatingViewNew.resetState();
			FloatingPlayer.restartClicker();

			StandOutWindow.a(GlobalApplication.instance, FloatingViewNew.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Clears the stored timestamp of the app found under the given key. */
	void resetAppTime(String appKey) {
		AppInfo app = AppUtils.getAppInfo(getApplicationContext(), appKey);
		app.lastUpdate = 0L;
		AppUtils.saveAppInfo(getApplicationContext(), app);
	}

	static void showToast(String text) {
		ToastUtils.showText(GlobalApplication.instance, text);
	}

	/**
	 * onCreate starts a new CheckInTask only while this field is null, so clearing it allows a
	 * later restart.
	 */
	void clearHeartbeatTask() {
		heartbeatTask = null;
	}

	public static void hideFloatingView() {
		FloatingViewNew.startFloating();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Intent intent = new Intent(Mser.this, XmppService.class);
		// Bound on the application context, so onDestroy must unbind on that same context. The
		// bound flag tracks whether that is still pending.
		getApplicationContext().bindService(intent, xmppConnection, Context.BIND_AUTO_CREATE);
		LogUtils.log(XmppService.TAG, "doBindXmppService");
		bound = true;
		Analytics.onPageStart(this, "Mser_Service");
		Analytics.onEvent(this, "Mser_OnCreate");
		// 开启检测来电广播
		TelephonyManager mTM = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		PhoneCallListener mPhoneCallListener = new PhoneCallListener(this);
		mTM.listen(mPhoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);

		// create app directories:
		AppUtils.ensureDirectory(AppConfig.screenshotsDir);
		AppUtils.ensureDirectory(AppConfig.baseDir);
		AppUtils.ensureDirectory(AppConfig.iconsDir);
		AppUtils.logDebugDefault("Package=" + getPackageName());

		boolean screenOn = ((PowerManager) getSystemService(Context.POWER_SERVICE)).isScreenOn();
		// Polls every 2000 ms while the screen is on and every 60000 ms while it is off.
		long interval = screenOn ? 2L * 1000L : 60000L;
		startPolling(interval);

		// create receiver to receive replys from other components:
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.beldavio.mfzs.action.MSR");
		// Registered on GlobalApplication.instance, so onDestroy must unregister it there.
		GlobalApplication.instance.registerReceiver(actionReceiver, filter);

		// screen on/off:
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction(Intent.ACTION_SCREEN_ON);
		filter2.addAction(Intent.ACTION_SCREEN_OFF);
		getApplicationContext().registerReceiver(screenStateReceiver, filter2);

		// initiate custom actions:
		new CustomActionManager();

		// reset floating panel status:
		FloatingViewNew.resetState();

		AppUtils.logDebugDefault(Mser.this + " main service onCreate. ");
		// Stores the service start time under LastHeartBeatCheck.
		saveHeartBeatTime();

		PushStarter.startWork(getApplicationContext());
		TaskExecutor.executeTask((AsyncTask) new BuildPropTask(getApplicationContext()), new Object[0]);
		// Starts a check-in task only when none is held.
		if (null == heartbeatTask) {
			heartbeatTask = new CheckInTask(this);
			TaskExecutor.executeTask(heartbeatTask);
		}

	}

	@Override
	public void onDestroy() {
		LogUtils.log(XmppService.TAG, "doUnbindXmppService");
		// Unbinding a connection that is not bound throws IllegalArgumentException. The flag keeps
		// this to one unbind.
		if (bound) {
			getApplicationContext().unbindService(xmppConnection);
			bound = false;
		}

		AppUtils.logDebugDefault(getClass().getName() + " parsec service destroyed, try to cleanup and restart.");
		try {
			// The service restarts itself whenever it is destroyed. A failed start is only
			// printed.
			Intent intent = new Intent(this, Mser.class);
			startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unregistering a receiver that is not registered throws. It is caught and logged so the
		// analytics calls below still run.
		try {
			if (actionReceiver != null) {
				GlobalApplication.instance.unregisterReceiver(actionReceiver);
			}
			if (screenStateReceiver != null) {
				getApplicationContext().unregisterReceiver(screenStateReceiver);
			}
		} catch (Exception e) {
			AppUtils.logDebugDefault(e);
		}
		Analytics.onEvent(this, "Mser_OnDestroy");
		Analytics.onPageEnd(this, "Mser_Service");
	}

	/**
	 * 开启轮询
	 */
	final void startPolling(long intervalMillis) {
		AlarmManager alarmMgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
		if (alarmPendingIntent != null) {
			// Cancelling first keeps only one repeating alarm active.
			alarmMgr.cancel(alarmPendingIntent);
		}
		alarmIntent = new Intent(this, CheckerServiceReceiver.class);
		alarmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT returns the same PendingIntent on every call,
		// with its extras replaced.
		alarmPendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		long now = System.currentTimeMillis();
		// Example: an interval of 2000 at time T gives a first broadcast at T+2000, then one every
		// 2000 ms. RTC alarms do not wake the device.
		long startTime = now + intervalMillis;
		alarmMgr.setRepeating(AlarmManager.RTC, startTime, intervalMillis, alarmPendingIntent);
		// Integer division, so 2000 ms logs as 2 seconds and 60000 ms as 60.
		String logMessage = "startPolling repeat every " + intervalMillis / 1000 + " seconds.";
		AppUtils.logDebugDefault(logMessage);
		StringBuilder sb = new StringBuilder();
		File sysdir = Environment.getExternalStorageDirectory();
		File dir = new File(sysdir.getAbsoluteFile() + "/appexpert/tmp/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		sb.append(dir).append("/poll_").append(logDateFormat.format(new Date())).append(".log");
		BufferedWriter writer = null;
		try {
			// Append mode. No newline is written, so messages from the same hour run together.
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(sb.toString(), true)));
			writer.write(logMessage);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				writer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 保存当前时间 **/
	final void saveHeartBeatTime() {
		SharedPreferences appPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		Editor editor = appPrefs.edit();
		editor.putLong("LastHeartBeatCheck", System.currentTimeMillis());
		// commit writes synchronously, so the time is stored when this returns.
		editor.commit();
	}

	public final void showNoFileTypeHint() {
		String text = getString(R.string.nofiletypePleaseChoose);
		new FloatToast(this, text).show();
	}

	public final void showScreenShotHint() {
		String text = getString(R.string.screenShot);
		new FloatToast(this, text).show();
	}

	public final void showWaitScreenShotHint() {
		String text = getString(R.string.waitScreenShotING);
		new FloatToast(this, text).show();
	}

	public final void showSystemScreenShotHint() {
		String tip = getString(R.string.useSystemScreenShot);
		// The resource string is a format pattern filled with 10.
		tip = String.format(tip, 10);
		FloatConfig config = AppUtils.loadAppConfig();
		// The configured tip is appended only when it is non-empty.
		if (!TextUtils.isEmpty(config.screenshotTip)) {
			tip += config.screenshotTip;
		}
		new FloatToast(this, tip).show();
	}

	@Override
	public IBinder onBind(Intent intent) {
		AppUtils.logDebugDefault(Mser.this.getClass().getName() + " service binded.");
		// Returns null, so clients cannot obtain a binder from this service.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// If the process is killed, the system restarts the service and redelivers the last
		// intent.
		return Service.START_REDELIVER_INTENT;
	}

	@Override
	public void onLowMemory() {
		AppUtils.logDebugDefault(Mser.this.getClass().getName() + " service onLowMemory ");
		super.onLowMemory();
	}

	private AtomicBoolean started = new AtomicBoolean(false);

	private ServiceConnection xmppConnection = new XmppConnection(this);
}
