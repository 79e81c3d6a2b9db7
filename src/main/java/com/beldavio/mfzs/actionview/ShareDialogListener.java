package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.task.TaskListener;

/**
 * The user card's profile as loaded, or (adding) the server's "success@msg" answer to the friend
 * request.
 */
final class ShareDialogListener extends TaskListener {

	final ShareDialog dialog;
	final boolean adding;

	ShareDialogListener(ShareDialog dialog, boolean adding) {
		this.dialog = dialog;
		this.adding = adding;
	}

	@Override
	public final void onSucceed(Object result) {
		if (!adding) {
			if (result != null) {
				dialog.showUser((FriendItem) result);
			}
			return;
		}
		String[] answer = String.valueOf(result).split("@", 2);
		dialog.postTextMessage(answer.length > 1 ? answer[1] : answer[0]);
	}

	@Override
	public final void onFailed(Throwable t) {
		dialog.postStringResource(adding ? R.string.addfail : R.string.loadingFail);
	}
}
