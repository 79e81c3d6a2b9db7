/*
 * Handles the find-friend search button: it logs an analytics event, lets the panel validate the
 * input, and starts a FriendSearchTask only if validation passes.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.Analytics;

final class FindFriendSearchClickListener implements android.view.View.OnClickListener {

	final FindFriendActionView activity;


	FindFriendSearchClickListener(FindFriendActionView findFriendActionView)
	{
		activity = findFriendActionView;
	}

	@Override
	public final void onClick(View arg0)
	{
		Analytics.onEvent(activity.context,"FindFriend_Click_butn_add_friend");
		 // When the text is empty, initHandler itself shows the toast and refocuses the field, so
		 // nothing more is needed here.
		 if(activity.initHandler()){
			 String wandNoString = activity.searchInput.getText().toString().trim();

			 TaskExecutor.executeTask(new FriendSearchTask(activity), new String[]{wandNoString});
		 }
	}
}
