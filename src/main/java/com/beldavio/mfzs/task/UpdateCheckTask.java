/*
 * Fetches the latest release info on a background thread and, back on the UI thread, either
 * confirms the app is current or offers a download dialog. The info flows from loadUpdateInfo
 * through doInBackground into onPostExecute, which first hides the optional progress view. A
 * release with force 1 gets ConfirmDialog2 with a cancel listener, and any other gets
 * ConfirmDialog with download and cancel buttons. Both dialogs pass through prepareWindow before
 * they are shown.
 */
package com.beldavio.mfzs.task;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import com.beldavio.mfzs.AppConfig;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.dialog.CancelListener;
import com.beldavio.mfzs.dialog.ConfirmDialog;
import com.beldavio.mfzs.dialog.ConfirmDialog2;
import com.beldavio.mfzs.dialog.DownloadClickListener;
import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.ProgressAsyncTask;
import com.beldavio.mfzs.model.ReleaseInfo;
import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * 检查新版本
 */
public final class UpdateCheckTask extends ProgressAsyncTask {
	private Context context;

	/**
	 * Set only by the constructor that takes a progress view; it turns on the start toast and the
	 * up-to-date toast.
	 */
	private boolean showToast;
	private View progressView;

	public UpdateCheckTask(Context context) {
		this.context = context;

		showToast = false;
	}

	public UpdateCheckTask(Context context, View progressView) {
		this.context = context;

		showToast = true;
		this.progressView = progressView;
	}

	private ReleaseInfo loadUpdateInfo() {
		try {
			ApiClient.getInstance(context);
			// A failure is handed to setException and becomes a null result, which onPostExecute
			// treats as a failed check that shows neither a toast nor a dialog.
			return ApiClient.getInstance(context).getReleaseInfo();
		} catch (Exception ex) {
			ex.printStackTrace();
			setException(ex);
			return null;
		}
	}

	/**
	 * Returns whether the dialog may be shown. An Activity context needs no change. Otherwise,
	 * from Android 6.0 on, the overlay permission is required, and without it the dialog is
	 * skipped with no message.
	 */
	private boolean prepareWindow(Window window) {
		if (context instanceof Activity)
			return true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context))
			return false;
		window.setType(AppUtils.overlayWindowType());
		return true;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadUpdateInfo();
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A null info means the check failed. A release is offered only when its versionCode
		// exceeds AppConfig.versionCode, so an equal value counts as up to date.
		ReleaseInfo info = (ReleaseInfo) result;
		super.onPostExecute(info);

		if (progressView != null) {
			AppUtils.stopAnimation(progressView);
			progressView.setVisibility(View.GONE);
		}

		// 如果info为空，则表示更新异常
		if (info != null) {
			// 如果发现最新版，则跳过
			if (info.versionCode <= AppConfig.versionCode) {
				// For example, with AppConfig.versionCode 12, a release with versionCode 12 shows
				// the latest toast only if showToast is set, while 13 opens a dialog.
				if (showToast)
					ToastUtils.showToast(context, R.string.update_toast_latest);
			} else {
				if (info.force == 1) {
					// 强制升级
					ConfirmDialog2 d2 = new ConfirmDialog2(context);
					d2.setConfirmListener(new DownloadClickListener(context, info));
					d2.setCancelListener(new CancelListener());
					d2.setMessage(info.feature);
					// An overlay window type lets the dialog show when context is not an
					// activity.
					if (prepareWindow(d2.getWindow()))
						d2.show();
				} else {
					ConfirmDialog dialog = new ConfirmDialog(context);
					dialog.setPositiveButton(R.string.download, new DownloadClickListener(context, info));
					dialog.setNegativeButton(R.string.cancel, null);
					dialog.setMessage(info.feature);
					if (prepareWindow(dialog.getWindow()))
						dialog.show();
				}
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		// The view is shown and animated before the background work starts, and it is stopped and
		// hidden again in onPostExecute.
		if (progressView != null) {
			progressView.setVisibility(View.VISIBLE);
			AppUtils.showLoading(progressView);
		}

		if (showToast)
			ToastUtils.showToast(context, R.string.update_toast_start);
	}
}
