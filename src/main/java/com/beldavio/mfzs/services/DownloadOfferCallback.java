package com.beldavio.mfzs.services;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * Ends a download of DownloadService: a package goes to the installer, any other file is announced
 * with where it was saved, a failure is told; then the service may stop.
 */
final class DownloadOfferCallback extends TaskListener {
	final DownloadService service;
	final String path;
	final int startId;

	DownloadOfferCallback(DownloadService service, String path, int startId) {
		this.service = service;
		this.path = path;
		this.startId = startId;
	}

	@Override
	public void onSucceed(Object result) {
		if (path.endsWith(".apk")) {
			Navigator.installApk(path);
		} else {
			ToastUtils.show(service, service.getString(R.string.download_saved, path));
		}
		service.stopSelf(startId);
	}

	@Override
	public void onFailed(Throwable t) {
		ToastUtils.show(service, LogUtils.getErrorMessage(service, t, R.string.download_failed));
		service.stopSelf(startId);
	}
}
