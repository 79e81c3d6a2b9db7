/*
 * Click handler for the add button on a friend row. When the button carries a tag, it starts a
 * QueryTask2 with that tag and "1", and the result goes to a FriendActionCallback in "add" mode.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.task.QueryTask2;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AppUtils;

final class AddFriendClickListener3 implements View.OnClickListener {

	final FriendsAdapter adapter;

	final TextView button;

	AddFriendClickListener3(FriendsAdapter friendsadapter,
			TextView textview) {
		adapter = friendsadapter;
		button = textview;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.logDebug("", "weiboAdd-OnclickListener");
		Analytics.logEvent(adapter.owner.context, "WeiboFriend_Click_butn_add");
		// FriendsAdapter sets this tag from the friend's uid or id. A row with neither has no tag,
		// so a click on it only logs.
		if (button.getTag() != null) {
			QueryTask2 task = new QueryTask2(
					adapter.owner.context,
					new FriendActionCallback(
							adapter.owner, adapter.owner.context, "add"));
			TaskExecutor.executeTask(
					task,
					new Object[] { button.getTag(),
							"1" });
		}
	}
}
