/*
 * Click handler for an ordinary friend row: logs an analytics event, then, if the user is logged
 * in, starts ChatActivity with the clicked FriendItem as the EXTRA_OBJECT extra; otherwise it
 * sends the user to login.
 */
package com.beldavio.mfzs.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beldavio.mfzs.activity.ChatActivity;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

final class FriendItemClickListener implements View.OnClickListener {
	final FriendListAdapter outer;
	final FriendItem item;
	FriendItemClickListener(FriendListAdapter outer,FriendItem item){
		this.outer = outer;
		this.item = item;
	}
	@Override
	public final void onClick(View view) {
		Analytics.onEvent(outer.activity, "FriendFragment_Click_item_friend");
		if (AccountUtils.isLoggedIn()) {
			// The adapter sets this tag only for items with a non-null id, so a logged-in click on
			// a row without an id does nothing.
			if (view.getTag() != null) {
				Intent intent = new Intent(outer.activity, ChatActivity.class);
				intent.putExtra("EXTRA_OBJECT", item);
				ChatActivity.pendingChat = null;
				outer.activity.startActivity(intent);
			}
		} else {
			Navigator.requireLogin((Context) outer.activity);
		}
	}

}
