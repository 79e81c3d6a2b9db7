package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.model.FriendItem;

/**
 * Tapping a result row opens a share dialog for that friend.
 */
final class FriendItemClickListener implements android.view.View.OnClickListener {

	final FriendSearchResultAdapter adapter;
	final FriendItem item;


	FriendItemClickListener(FriendSearchResultAdapter friendSearchResultAdapter,FriendItem friendItem)
	{
		adapter = friendSearchResultAdapter;
		item = friendItem;
	}

	@Override
	public final void onClick(View view) {
		ShareDialog invitePannel = new ShareDialog(adapter.context);
		invitePannel.setUserId(item.id);
		// init builds the card before show, the same order used for other panels here.
		invitePannel.init();
		invitePannel.show();
	}
}
