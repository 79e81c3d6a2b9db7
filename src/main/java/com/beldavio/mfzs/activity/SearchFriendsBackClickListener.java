/*
 * Logs the back event, under the same name the request list uses, and finishes the search screen
 * when the attached view is tapped.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class SearchFriendsBackClickListener implements View.OnClickListener {

	final SearchtFriendsActivity activity;
	public SearchFriendsBackClickListener(SearchtFriendsActivity searchtFriendsActivity) {
	
		this.activity = searchtFriendsActivity;
	}

	@Override
	public final void onClick(View v) {
		Analytics.onEvent(activity, "RequestFriend_Click_header_back");
		activity.finish();
	}

}
