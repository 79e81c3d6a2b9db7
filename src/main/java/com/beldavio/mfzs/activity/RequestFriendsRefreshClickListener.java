/*
 * Reloads the friend request list through the activity's loadFriends whenever the attached view is
 * tapped.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

final class RequestFriendsRefreshClickListener implements View.OnClickListener {


	final RequestFriendsActivity activity;
	public RequestFriendsRefreshClickListener(
			RequestFriendsActivity requestFriendsActivity) {
	
		
		activity = requestFriendsActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.loadFriends();
		
	}

}
