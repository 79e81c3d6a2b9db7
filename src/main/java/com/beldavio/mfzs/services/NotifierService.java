package com.beldavio.mfzs.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.beldavio.mfzs.SplashActivity;
import com.beldavio.mfzs.activity.TopicDetailActivity;
import com.beldavio.mfzs.activity.WalkActivity;

import java.io.Serializable;

/**
 * Opens what a tapped push notification points at (PushMessageReceiver puts it in the extras): the
 * topic, the web page or the game's page; otherwise the app, at the message center for chat
 * messages and at the friend requests for those.
 */
public class NotifierService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			startActivity(target(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	private Intent target(Intent notice) {
		Serializable topic = notice.getSerializableExtra("EXTRA_TOPIC");
		if (topic != null) {
			return new Intent(this, TopicDetailActivity.class).putExtra("EXTRA_TOPIC", topic);
		}
		String url = notice.getStringExtra("EXTRA_MSG_URL");
		String pkg = notice.getStringExtra("EXTRA_MSG_PACKAGE");
		String appId = notice.getStringExtra("EXTRA_APP");
		if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(pkg) || !TextUtils.isEmpty(appId)) {
			// without a URL the page is the game's strategy page
			return new Intent(this, WalkActivity.class).putExtra("EXTRA_MSG_URL", url)
					.putExtra("EXTRA_MSG_PACKAGE", pkg).putExtra("EXTRA_MSG_APPID", appId);
		}
		Intent main = new Intent(this, SplashActivity.class);
		int type = notice.getIntExtra("EXTRA_TYPE", 0);
		if (type == 100) {
			// the unread chat messages
			main.putExtra("direction", "message_center");
		} else if (type == 17 || type == 18) {
			main.putExtra("direction", "friends_apply");
		}
		return main;
	}
}
