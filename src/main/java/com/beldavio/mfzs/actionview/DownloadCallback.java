package com.beldavio.mfzs.actionview;

import android.content.Context;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * Ends a download started from a web page: a game package is installed, any other file is
 * announced with where it was saved; a failure is told.
 */
final class DownloadCallback extends TaskListener {
	final Context context;
	final String path;

	DownloadCallback(Context context, String path) {
		this.context = context;
		this.path = path;
	}

	@Override
	public void onSucceed(Object result) {
		if (path.endsWith(".apk")) {
			Navigator.installApk(path);
		} else {
			ToastUtils.show(context, context.getString(R.string.download_saved, path));
		}
	}

	@Override
	public void onFailed(Throwable t) {
		ToastUtils.show(context, LogUtils.getErrorMessage(context, t, R.string.download_failed));
	}
}
