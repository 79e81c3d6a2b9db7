package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.task.QueryTask2;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

/**
 * Another user's profile: asks them to be a friend (m=friends act 1), or ends the friendship (act 2).
 */
final class ProfileFriendClickListener implements View.OnClickListener {

	final ProfileActivity activity;

	ProfileFriendClickListener(ProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!AccountUtils.isLoggedIn()) {
			Navigator.requireLogin(activity);
			return;
		}
		String action = activity.isFriend() ? "2" : "1";
		TaskExecutor.executeTask(new QueryTask2(activity, new FriendActionTaskListener(activity, activity, action)),
				activity.accountId, action);
	}
}
