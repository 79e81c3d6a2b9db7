/*
 * Retry handler on the refresh pane. It starts the friend list fetch again through initHandler.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

	final WeiboFriendsView view;

	RetryClickListener(WeiboFriendsView weibofriendsview) {
		this.view = weibofriendsview;
	}

	@Override
	public final void onClick(View v) {
		view.initHandler();
	}
}
