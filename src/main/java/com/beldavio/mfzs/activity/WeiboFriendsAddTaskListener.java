package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * A friend request to a Weibo friend: the server's "success@msg" answer is shown; a sent request
 * reloads the list.
 */
final class WeiboFriendsAddTaskListener extends TaskListener {

	final WeiboFriendsActivity activity;
	private LoadingOverlay dialog;

	WeiboFriendsAddTaskListener(WeiboFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPreExecute() {
		dialog = new LoadingOverlay(activity, activity.getString(R.string.addLoading));
		dialog.show();
	}

	@Override
	public final void onSucceed(Object result) {
		dialog.dismiss();
		String[] answer = String.valueOf(result).split("@", 2);
		ToastUtils.show(activity, answer.length > 1 ? answer[1] : answer[0]);
		if ("1".equals(answer[0])) {
			activity.loadFriends();
		}
	}

	@Override
	public final void onFailed(Throwable t) {
		dialog.dismiss();
		ToastUtils.show(activity, R.string.addfail);
	}

	@Override
	public final void onCancelled() {
		dialog.dismiss();
	}
}
