/*
 * Click handler for the weibo entry row: logs an analytics event, then calls the fragment's
 * openWeiboFriends if the user is logged in, otherwise sends the user to login.
 */
package com.beldavio.mfzs.adpter;

import android.content.Context;
import android.view.View;

import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

final class WeiboClickListener implements View.OnClickListener{
	final FriendListAdapter outer;
	WeiboClickListener(FriendListAdapter outer)
	{
		this.outer = outer;
	}

	@Override
	public final void onClick(View view) {
		Analytics.onEvent(outer.activity, "FriendFragment_Click_item_weibo_friend");
		if(AccountUtils.isLoggedIn())
		{//用户登录
			outer.fragment.openWeiboFriends();
		}
		else
		{
			Navigator.requireLogin((Context) outer.activity);
		}

	}
}
