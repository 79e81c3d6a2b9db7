package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * The sign-in or registration by mail: an overlay while it runs, then the account, or the server's
 * reason (status -99) as a toast.
 */
final class LoginTaskListener extends TaskListener {

	final LoginActivity activity;
	private LoadingOverlay dialog;

	LoginTaskListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPreExecute() {
		dialog = new LoadingOverlay(activity, activity.getString(R.string.login_loading));
		dialog.show();
	}

	@Override
	public final void onSucceed(Object result) {
		dialog.dismiss();
		UserAccount user = (UserAccount) result;
		if (user == null) {
			ToastUtils.show(activity, R.string.login_failed);
		} else if (user.status == -99) {
			ToastUtils.show(activity, user.message);
		} else {
			activity.onLoggedIn(user);
		}
	}

	@Override
	public final void onFailed(Throwable t) {
		dialog.dismiss();
		ToastUtils.show(activity, LogUtils.getErrorMessage(activity, t, R.string.login_failed));
	}

	@Override
	public final void onCancelled() {
		dialog.dismiss();
	}
}
