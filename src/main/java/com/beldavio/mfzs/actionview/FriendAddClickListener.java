/*
 * Handles the add button in a friend search row. When the user is logged in, it passes the friend
 * id from the button's tag and "1" to QueryTask2, with FriendAddCallback reporting the outcome.
 * Otherwise it sends the user to login.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.task.QueryTask2;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.Navigator;

final class   FriendAddClickListener implements android.view.View.OnClickListener {

	final FriendSearchResultAdapter adapter;
	final TextView addButton;


	FriendAddClickListener(FriendSearchResultAdapter findFriendActionView,TextView tvTip)
	{
		adapter = findFriendActionView;
		addButton = tvTip;

	}

	@Override
	public final void onClick(View arg0) {
		//请求添加好友
		Analytics.onEvent(adapter.context,"RequestFriend_Click_butn_add");
		if (AccountUtils.isLoggedIn()) {
			   // Rows are inflated fresh and get a tag only when their item has an id, so a row
			   // without one does nothing here.
			   if(addButton.getTag()!=null){
				   TaskExecutor.executeTask(new QueryTask2(adapter.context, new FriendAddCallback(adapter.owner,adapter.context)), new Object[]{addButton.getTag(),"1"});
			   }
		   }else{
			   Navigator.requireLogin((Context) adapter.context);
		}
	}
}
