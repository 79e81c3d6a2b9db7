/*
 * Handles the find-friend panel's header back button: it records an analytics event with the
 * panel's context and then hides the panel.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class FindFriendBackClickListener implements android.view.View.OnClickListener {

	final FindFriendActionView activity;

	FindFriendBackClickListener(FindFriendActionView findFriendActionView)
	{
		activity = findFriendActionView;
	}



	@Override
	public final void onClick(View v){
		Analytics.onEvent(activity.context,"FindFriend_Click_header_back");
		activity.hide();
	}
}
