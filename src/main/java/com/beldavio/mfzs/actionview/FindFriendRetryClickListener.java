/*
 * Handles taps on the refresh panel shown after a failed friend search. It re-reads the search
 * field, trims the text and starts a new FriendSearchTask with that single value.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.task.TaskExecutor;

final class FindFriendRetryClickListener implements View.OnClickListener {

	final FindFriendActionView activity;


	FindFriendRetryClickListener(FindFriendActionView findFriendActionView)
	{
		activity = findFriendActionView;
	}


	@Override
	public final void onClick(View view) {
		 //查询好友
		 String wandNoString = activity.searchInput.getText().toString().trim();

		 TaskExecutor.executeTask(new FriendSearchTask(activity), new String[]{wandNoString});
 }
}
