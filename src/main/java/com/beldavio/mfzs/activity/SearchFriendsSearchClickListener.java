/*
 * Runs the activity's search whenever the attached view is tapped.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

final class SearchFriendsSearchClickListener implements View.OnClickListener {

	final SearchtFriendsActivity activity;
	public SearchFriendsSearchClickListener(SearchtFriendsActivity searchtFriendsActivity) {
	
		activity = searchtFriendsActivity;
	}

	@Override
	public final void onClick(View v) {
		activity.search();
	}

}
