package com.selritra.net.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.beldavio.mfzs.task.TaskExecutor;

import java.util.HashSet;
import java.util.Set;

/**
 * Downloads files into DownloadHelper.downloadDir. Started with extras "url", "downloat_type"
 * (6 starts afresh, 5 goes on from what an earlier try left) and "download_position" (the list
 * row asking). Progress goes out on EventBus as EVENT_DOWNLOAD; the service stops when idle.
 */
public class DownloadService extends Service {

	/**
	 * EventBus id of download news: arg1 the percent done (100: the file is in place, -1: it
	 * failed), arg2 the download_position it was started with, obj the URL.
	 */
	public static final int EVENT_DOWNLOAD = 16385;

	static final int TYPE_RESUME = 5;

	/** URLs being downloaded; a second start of one of them is ignored. */
	private final Set<String> active = new HashSet<String>();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String url = intent == null ? null : intent.getStringExtra("url");
		if (url != null && active.add(url)) {
			boolean resume = intent.getIntExtra("downloat_type", 6) == TYPE_RESUME;
			int position = intent.getIntExtra("download_position", -1);
			TaskExecutor.executeTask(new FileDownloadTask(url, resume, position,
					new DownloadDoneListener(this, url, position)));
		} else if (active.isEmpty()) {
			stopSelf(startId);
		}
		return START_NOT_STICKY;
	}

	/** One download has ended, well or not. */
	void finished(String url) {
		active.remove(url);
		if (active.isEmpty()) {
			stopSelf();
		}
	}
}
