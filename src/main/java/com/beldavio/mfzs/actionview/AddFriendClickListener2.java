/*
 * Handles the add button on a friend request row: it records an analytics event, then either asks
 * the user to log in or, when the button carries a tag, runs QueryTask2 with that tag and "1",
 * reporting to an AddFriendTaskListener.
 */
package com.beldavio.mfzs.actionview;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.beldavio.mfzs.task.QueryTask2;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.Navigator;

final class AddFriendClickListener2
  implements View.OnClickListener
{
  AddFriendClickListener2(FriendAdapter adapter,TextView button)
  {
	  this.adapter = adapter;
	  this.button = button;
  }
  final FriendAdapter adapter;
  final TextView button;

  @SuppressWarnings("unchecked")
public final void onClick(View v)
  {
    Analytics.trackEvent(adapter.context, "RequestFriend_Click_butn_add");
    if(AccountUtils.isLoggedIn()){
    // FriendAdapter sets the tag only when the friend id is non-null; without it the click does
    // nothing beyond analytics.
    if(button.getTag()!=null)
    	TaskExecutor.executeTask((AsyncTask) new QueryTask2(adapter.context,new AddFriendTaskListener(adapter,adapter.context)),new Object[]{button.getTag(),"1"});
   }else{
		Navigator.requireLogin(adapter.context);
	 } 
   }
  }
