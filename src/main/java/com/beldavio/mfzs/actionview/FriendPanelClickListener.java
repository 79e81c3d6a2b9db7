package com.beldavio.mfzs.actionview;

import android.view.View;

/**
 * The floating friends panel's ways to more friends, told apart by the view's id.
 */
final class FriendPanelClickListener implements View.OnClickListener {

	final FriendListFragment panel;

	FriendPanelClickListener(FriendListFragment panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		panel.open(v.getId());
	}
}
