package com.beldavio.mfzs.activity;

import android.view.View;

/**
 * A row of the find-friends screen: the Weibo friends, or the search by number.
 */
final class FindFriendRowListener implements View.OnClickListener {

	final FindFriendActivity activity;
	final boolean weibo;

	FindFriendRowListener(FindFriendActivity activity, boolean weibo) {
		this.activity = activity;
		this.weibo = weibo;
	}

	@Override
	public final void onClick(View v) {
		if (weibo) {
			activity.openWeiboFriends();
		} else {
			activity.openSearch();
		}
	}
}
