package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.task.QueryTask2;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.Analytics;

/**
 * A Weibo friend's button: asks one already here to be a friend, or invites one to the app.
 */
final class WeiboFriendsTipListener implements View.OnClickListener {

	final WeiboFriendsAdapter adapter;
	final FriendItem friend;

	WeiboFriendsTipListener(WeiboFriendsAdapter adapter, FriendItem friend) {
		this.adapter = adapter;
		this.friend = friend;
	}

	@Override
	public final void onClick(View v) {
		if ("add_info".equals(friend.type)) {
			Analytics.logEvent(adapter.activity, "WeiboFriend_Click_butn_add");
			TaskExecutor.executeTask(new QueryTask2(adapter.context, new WeiboFriendsAddTaskListener(adapter.activity)),
					friend.id, "1");
		} else {
			Analytics.logEvent(adapter.activity, "WeiboFriend_Click_butn_invite");
			adapter.activity.shareWeibo(friend.uid);
			friend.invited = "1";
			adapter.notifyDataSetChanged();
		}
	}
}
