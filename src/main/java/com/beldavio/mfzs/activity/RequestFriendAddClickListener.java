/*
 * On a tap of a row's add button, logs an analytics event. For a logged-in user it sends an
 * add-friend request with action "1" for the id stored in the button's tag; a logged-out user is
 * sent to log in.
 */
package com.beldavio.mfzs.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.task.QueryTask2;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

final class RequestFriendAddClickListener implements View.OnClickListener {

	final RequestFriendsAdapter adapter;
	final TextView view;

	public RequestFriendAddClickListener(RequestFriendsAdapter adapter,
			TextView tvAddButton) {
		this.adapter = adapter;
		this.view = tvAddButton;
	}

	@Override
	public final void onClick(View v) {
		Analytics.onEvent(adapter.activity, "RequestFriend_Click_butn_add");
			 if(AccountUtils.isLoggedIn())
			 {
				 // A null tag means the row had no id, so the tap sends nothing.
				 if(view.getTag() != null)
					 { 
				        TaskExecutor.executeTask(new QueryTask2(adapter.activity.getApplicationContext(),
								         new RequestFriendAddTaskListener(adapter, adapter.activity.getApplicationContext())),
									     new Object[] { view.getTag() , "1" });
				   }
			 }
			 else
				 Navigator.requireLogin((Context) adapter.activity);
	}


}
