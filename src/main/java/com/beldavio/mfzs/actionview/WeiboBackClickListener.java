package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

/**
 * Back button in the friends view header. It logs the click to analytics and hides the view.
 */
final class WeiboBackClickListener implements View.OnClickListener {

	final WeiboFriendsView view;

	WeiboBackClickListener(WeiboFriendsView weibofriendsview) {
		this.view = weibofriendsview;
	}

	@Override
	public final void onClick(View v) {
		Analytics.logEvent(view.context,
				"WeiboFriend_Click_header_back");
		view.hide();
	}
}
