package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.QueryTask2;
import com.beldavio.mfzs.task.TaskExecutor;

/**
 * The user card's buttons: a friend request (m=friends act 1), or the chat with the friend.
 */
final class ShareDialogClickListener implements View.OnClickListener {

	final ShareDialog dialog;

	ShareDialogClickListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.user == null) {
			return;
		}
		if (v.getId() == R.id.btn_card_add) {
			TaskExecutor.executeTask(new QueryTask2(dialog.context, new ShareDialogListener(dialog, true)),
					dialog.user.id, "1");
		} else {
			ChatTargetClickListener.openChat(dialog, dialog.user);
		}
	}
}
