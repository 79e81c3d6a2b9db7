package com.selritra.net.download;

import com.beldavio.mfzs.task.TaskListener;
import com.selritra.core.event.EventBus;

/** Tells EventBus how a download ended and lets the service stop when it was the last. */
final class DownloadDoneListener extends TaskListener {
	final DownloadService service;
	final String url;
	final int position;

	DownloadDoneListener(DownloadService service, String url, int position) {
		this.service = service;
		this.url = url;
		this.position = position;
	}

	@Override
	public void onSucceed(Object result) {
		EventBus.getInstance().post(DownloadService.EVENT_DOWNLOAD, 100, position, url);
		service.finished(url);
	}

	@Override
	public void onFailed(Throwable t) {
		EventBus.getInstance().post(DownloadService.EVENT_DOWNLOAD, -1, position, url);
		service.finished(url);
	}
}
