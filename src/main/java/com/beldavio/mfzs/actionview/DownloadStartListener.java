package com.beldavio.mfzs.actionview;

import android.webkit.DownloadListener;

import com.beldavio.mfzs.task.DownloadTask;
import com.beldavio.mfzs.task.TaskExecutor;

final class DownloadStartListener implements DownloadListener {

	final WebActionView webView;

	DownloadStartListener(WebActionView actionviewclient) {
		webView = actionviewclient;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// User agent and length are ignored; the file name comes from the url and headers.
		String path = DownloadTask.pathFor(url, contentDisposition, mimetype);
		TaskExecutor.executeTask(new DownloadTask(webView.context, new DownloadCallback(webView.context, path)),
				new String[] { url, path });
	}
}
