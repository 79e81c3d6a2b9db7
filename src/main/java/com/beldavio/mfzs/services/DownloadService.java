package com.beldavio.mfzs.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.beldavio.mfzs.task.DownloadTask;
import com.beldavio.mfzs.task.TaskExecutor;

/**
 * Downloads the file a push notification or the update dialog names (EXTRA_MSG_URL) into the
 * app's folder, then offers it (DownloadOfferCallback).
 */
public class DownloadService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String url = intent == null ? null : intent.getStringExtra("EXTRA_MSG_URL");
		if (TextUtils.isEmpty(url)) {
			stopSelf(startId);
		} else {
			String path = DownloadTask.pathFor(url, null, null);
			TaskExecutor.executeTask(new DownloadTask(this, new DownloadOfferCallback(this, path, startId)), url, path);
		}
		return START_NOT_STICKY;
	}
}
