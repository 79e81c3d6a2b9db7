/*
 * Routes messages for the find-friend activity. Code 1 runs a SendDataTask for the activity's
 * login account, with a FindFriendCallback as its listener. Code -1 shows a login-failed toast,
 * and other codes are ignored.
 */
package com.beldavio.mfzs.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.UserAccount;
import com.beldavio.mfzs.task.SendDataTask;
import com.beldavio.mfzs.task.TaskExecutor;

final class FindFriendHandler extends Handler {

	final FindFriendActivity activity;

	FindFriendHandler(FindFriendActivity findfriendactivity) {
		super();
		activity = findfriendactivity;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {

		case 1:
			TaskExecutor.executeTask(new SendDataTask(activity,
					new FindFriendCallback(activity)),
					new UserAccount[] { activity.loginHelper.account });
			break;
		case -1:
			Toast.makeText(activity, R.string.login_failed, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
