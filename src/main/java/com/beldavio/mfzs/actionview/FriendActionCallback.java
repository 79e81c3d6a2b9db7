package com.beldavio.mfzs.actionview;

import android.content.Context;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * A Weibo friend's button in the floating list: a friend request ("add", answered "success@msg") or an
 * invitation to the app ("invite"). Either, once through, reloads the list.
 */
final class FriendActionCallback extends TaskListener {

	final WeiboFriendsView owner;
	final Context context;
	final String action;
	private LoadingOverlay dialog;

	FriendActionCallback(WeiboFriendsView owner, Context context, String action) {
		this.owner = owner;
		this.context = context;
		this.action = action;
	}

	@Override
	public final void onPreExecute() {
		dialog = new LoadingOverlay(context, context.getString("add".equals(action) ? R.string.addLoading : R.string.weibo_inviting));
		dialog.show();
	}

	@Override
	public final void onSucceed(Object result) {
		dialog.dismiss();
		String[] answer = String.valueOf(result).split("@", 2);
		if ("add".equals(action)) {
			ToastUtils.show(context, answer.length > 1 ? answer[1] : answer[0]);
		} else {
			ToastUtils.show(context, R.string.weibo_invite_sent);
		}
		if ("1".equals(answer[0])) {
			owner.initHandler();
		}
	}

	@Override
	public final void onFailed(Throwable t) {
		dialog.dismiss();
		ToastUtils.show(context, "add".equals(action) ? R.string.addfail : R.string.weibo_invite_failed);
	}

	@Override
	public final void onCancelled() {
		dialog.dismiss();
	}
}
