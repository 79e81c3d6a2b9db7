/*
 * Click handler for the invite button on a friend row. When the button carries a tag, it starts a
 * QueryTask with only that tag, and the result goes to a FriendActionCallback in "invite" mode.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.task.QueryTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AppUtils;

final class InviteFriendClickListener implements View.OnClickListener {

	final FriendsAdapter adapter;

	final TextView button;

	InviteFriendClickListener(FriendsAdapter friendsadapter,
			TextView textview) {
		adapter = friendsadapter;
		button = textview;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.logDebug("", "weiboInvite-OnclickListener");
		Analytics.logEvent(adapter.owner.context, "WeiboFriend_Click_butn_invite");
		// Without a tag set by the adapter, the click is only logged and no task starts.
		if (button.getTag() != null) {
			QueryTask task = new QueryTask(
					adapter.owner.context,
					new FriendActionCallback(
							adapter.owner, adapter.owner.context, "invite"));
			TaskExecutor.executeTask(task,
					new Object[] { button.getTag() });
		}
	}
}
