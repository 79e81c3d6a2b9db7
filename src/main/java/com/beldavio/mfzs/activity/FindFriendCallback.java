/*
 * Wraps a background task in a loading overlay: the overlay is shown before the task runs and
 * dismissed on success, failure or cancellation. On success the stored account is marked as
 * Weibo-bound, saved, and the app navigates to Weibo friend picking. On failure a toast is shown
 * instead. Neither step runs once the task has been cancelled.
 */
package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;
import com.beldavio.mfzs.utils.ToastUtils;

final class FindFriendCallback extends TaskListener {

	final FindFriendActivity activity;
	private boolean cancelled;
	LoadingOverlay progressDialog;

	FindFriendCallback(FindFriendActivity activity) {
		super();
		cancelled = false;
		progressDialog = null;
		this.activity = activity;
	}

	@Override
	public final void onPreExecute() {
		progressDialog = new LoadingOverlay(activity, activity
				.getResources().getString(R.string.grant_get));
		progressDialog.show();
	}

	@Override
	public final void onSucceed(Object result) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		if (!cancelled) {
			
			UserAccount myInfo= AccountUtils.getAccount();
			myInfo.isBindWeibo=1;
			AccountUtils.saveAccount(myInfo);
			Navigator
					.pickWeiboFriends(activity);
		}

	}

	@Override
	public final void onFailed(Throwable throwable) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		if (!cancelled) {
			ToastUtils.show(activity, activity
					.getString(R.string.authorizationFail));
		}
	}

	@Override
	public final void onCancelled() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// Because this flag is set, a later success or failure callback skips the navigation and
		// the toast.
		cancelled = true;
	}
}
