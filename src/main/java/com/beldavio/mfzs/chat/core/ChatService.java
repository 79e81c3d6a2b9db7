/*
 * Background chat service that polls for messages on a Timer and posts status-bar notices for
 * friend requests and new messages. onCreate and onStartCommand each start a PollTask (first run
 * after 1 s, then every 5 s) when no timer pair exists; onCreate requires a logged-in or guest
 * session, while onStartCommand skips polling when ChatConnector reports a live connection.
 * messageListener is subscribed to six EventBus ids in onCreate and dropped in onDestroy, which
 * also stops the timer and then re-enables and restarts the service. Both notices use id 1001 and
 * differ only by tag.
 */
package com.beldavio.mfzs.chat.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.SplashActivity;
import com.beldavio.mfzs.chat.core.model.ChatMessage;
import com.beldavio.mfzs.chat.core.model.IncomingMessage;
import com.selritra.core.AppContext;
import com.selritra.core.event.EventBus;
import com.selritra.core.event.EventListener;
import com.selritra.service.logic.ChatSession;
import com.selritra.util.DeviceUtil;

import java.util.Timer;

import org.json.JSONObject;

public class ChatService extends Service {
	SessionManager sessionManager = new SessionManager();
	EventListener messageListener = new MessageEventListener(this);
	ChatEventHandler eventListener = new ChatServiceEventHandler(this);
	/**
	 * timer and pollTask are created and cleared together; if either is null, onCreate or
	 * onStartCommand builds a fresh pair.
	 */
	Timer timer;
	PollTask pollTask;

	boolean started;

	Timer notifyTimer;

	int restartCount = 0;

	private NotificationManager notificationManager;

	/**
	 * Returns without posting when notifications are off in ChatSession. Tapping opens
	 * SplashActivity with direction friends_apply and cancels the notice; posting again replaces
	 * the earlier friend notice because tag and id repeat.
	 */
	public void showFriendNotification(ChatMessage contact) {
		if (!ChatSession.getInstance().notifyEnabled) {
			return;
		}
		// The manager is fetched lazily here and in showMessageNotification, so cancelNotification
		// does nothing until one of them has run.
		if (notificationManager == null) {
			notificationManager = (NotificationManager) AppContext.context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Notification not = new Notification();
		not.icon = R.drawable.ic_logo_small;
		not.tickerText = "好友消息";
		not.when = System.currentTimeMillis();
		Intent intent = new Intent();
		intent.setClass(AppContext.context, SplashActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("direction", "friends_apply");
		PendingIntent pend = PendingIntent.getActivity(AppContext.context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		not.setLatestEventInfo(AppContext.context, contact.title, "", pend);
		not.flags |= Notification.FLAG_AUTO_CANCEL;
		not.defaults |= Notification.DEFAULT_SOUND;
		notificationManager.notify("friend", 1001, not);
	}

	/**
	 * 有新消息时，在Notify Bar中显示提示
	 */
	public void showMessageNotification(IncomingMessage msg, JSONObject obj) {
		if (!ChatSession.getInstance().notifyEnabled) {
			return;
		}
		if (notificationManager == null) {
			notificationManager = (NotificationManager) AppContext.context
					.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Notification not = new Notification();
		not.when = System.currentTimeMillis();
		not.tickerText = "您有新的消息，请注意查收";
		not.icon = R.drawable.ic_logo_small;
		Intent intent = new Intent();
		intent.setClass(AppContext.context, SplashActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
				| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("direction", "message_center");
		// Its own request code: with the friend notice's 0, FLAG_UPDATE_CURRENT would rewrite that
		// notice's direction too (the two intents differ only in extras).
		PendingIntent pend = PendingIntent.getActivity(AppContext.context, 1,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Non-text bodies show a placeholder instead of raw content: type 3 image, 2 voice, 4
		// link; any other type, for example 1, shows body.content unchanged.
		String content = msg.body.content;
		if (msg.body.type == 3) {
			content = "[图片]";
		} else if (msg.body.type == 2) {
			content = "[语音]";
		} else if (msg.body.type == 4) {
			content = "[链接]";
		}

		not.setLatestEventInfo(AppContext.context, msg.body.sender.name, content, pend);
		not.flags |= Notification.FLAG_AUTO_CANCEL;
		not.defaults |= Notification.DEFAULT_SOUND;
		// The tag message with id 1001 keeps only the latest message notice; a friend notice with
		// the same id survives because its tag differs.
		notificationManager.notify("message", 1001, not);
	}

	/**
	 * Cancels the notice whose tag equals messageId under id 1001; this class posts only under the
	 * tags friend and message, so any other value matches nothing posted here.
	 */
	public void cancelNotification(String messageId) {
		if (notificationManager != null) {
			notificationManager.cancel(messageId, 1001);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// Where DeviceUtil.isHighVersion is false, the service is moved to the foreground with an
		// empty Notification.
		if (!DeviceUtil.isHighVersion()) {
			startForeground(-1, new Notification());
		}

		started = false;
		if (ChatSession.getInstance().isLoggedIn() || ChatSession.getInstance().isGuest()) {
			// Polling starts only for a logged-in or guest session, and the guard keeps a second
			// timer from being scheduled when a pair already exists.
			if (pollTask == null || timer == null) {
				timer = new Timer();
				pollTask = new PollTask(this);
				timer.schedule(pollTask, 1000L, 5000L);
			}
		}
		// 注册聊天事件监听
		EventBus.getInstance().register(4100, messageListener);
		// Every id registered here must also appear in onDestroy's unregister list, or the
		// listener stays subscribed after the service is gone.
		EventBus.getInstance().register(4103, messageListener);
		EventBus.getInstance().register(8193, messageListener);
		EventBus.getInstance().register(8194, messageListener);
		EventBus.getInstance().register(8196, messageListener);
		EventBus.getInstance().register(4114, messageListener);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getInstance().unregister(4100, messageListener);
		EventBus.getInstance().unregister(4103, messageListener);
		EventBus.getInstance().unregister(8193, messageListener);
		EventBus.getInstance().unregister(8194, messageListener);
		EventBus.getInstance().unregister(8196, messageListener);
		EventBus.getInstance().unregister(4114, messageListener);
		if (timer != null) {
			// cancel stops future runs and purge drops cancelled tasks; nulling both lets a later
			// onCreate or onStartCommand schedule a new pair.
			timer.cancel();
			timer.purge();
			timer = null;
		}
		pollTask = null;
		// 重新启用并启动本服务
		try {
			ComponentName componentName = new ComponentName(this,
					ChatService.class);
			// After teardown the component is forced to the enabled state and a new start is
			// requested, with DONT_KILL_APP keeping the process alive during the change; any
			// exception is swallowed.
			getPackageManager().setComponentEnabledSetting(
					componentName,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);
			startService(new Intent(this, ChatService.class));
		} catch (Exception e) {
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// A null intent, as delivered on a sticky restart with no pending command, skips all work
		// and only returns START_STICKY.
		if (intent != null) {
			// 已连接时不启动轮询
			if (ChatConnector.getInstance().connection != null) {
				if (ChatConnector.getInstance().connection.isConnected()) {
					return START_STICKY;
				}
			}

			// restartCount returns to zero on every non-null start that is not short-circuited by
			// a live connection.
			restartCount = 0;
			if (pollTask == null || timer == null) {
				try {
					timer = new Timer();
					pollTask = new PollTask(this);
					timer.schedule(pollTask, 1000L, 5000L);
				} catch (Exception e) {
					// If creating or scheduling fails, any half-built pair is cancelled and one
					// more attempt is made outside the try, so a second failure propagates to the
					// caller.
					if (pollTask != null) {
						pollTask.cancel();
						pollTask = null;
					}
					if (timer != null) {
						timer.cancel();
						timer.purge();
						timer = null;
					}
					// 使用重试机制
					timer = new Timer();
					pollTask = new PollTask(this);
					timer.schedule(pollTask, 1000L, 5000L);
				}
			}
		}
		return START_STICKY;
	}
}
