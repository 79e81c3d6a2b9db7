package com.beldavio.mfzs.actionview;

import android.webkit.DownloadListener;

import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.DownloadTask;

final class DownloadStartListener implements DownloadListener {

	final WebActionView webView;

	DownloadStartListener(WebActionView actionviewclient) {
		webView = actionviewclient;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Downloads pass on only the url; user agent, MIME type and length are ignored.
		TaskExecutor.executeTask(new DownloadTask(webView.context),
				new String[] { url });
	}
}
