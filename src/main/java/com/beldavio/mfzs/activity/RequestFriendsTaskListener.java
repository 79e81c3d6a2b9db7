/*
 * Drives the loading of the friend request list, with an overlay while the task runs. On success
 * the list is shown; on failure or cancel the activity's matching handler runs and a toast
 * appears. A result without usable entries finishes the screen.
 */
package com.beldavio.mfzs.activity;

import android.content.Context;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.FriendListResult;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.ToastUtils;

final class RequestFriendsTaskListener extends TaskListener {

	private final RequestFriendsActivity activity;
	private Context context;
	private LoadingOverlay dialog  = null;

	public RequestFriendsTaskListener(RequestFriendsActivity requestFriendsActivity, Context myFriendsActivity) {
		 
		 this.activity = requestFriendsActivity;
		this.context =  myFriendsActivity;
	}

	@Override
	public final void onPreExecute() {
		 tag = "FriendOnTaskListener";
		super.onPreExecute();
		if(dialog != null)
			 dialog.dismiss();
			dialog = new LoadingOverlay(context, activity.getResources()
					.getString(R.string.loading));
			dialog.show();
	}

	@Override
	public final void onSucceed(Object result) {
		super.onSucceed(result);
		if(dialog != null)
				dialog.dismiss();
		if (result != null) {
			FriendListResult friend = (FriendListResult) result;
			if(friend.friends!= null){
				// The first entry is dropped only when more than one arrives, so [a, b, c] shows
				// [b, c] while a lone [a] stays and is shown.
				if(friend.friends.size()>1)
				friend.friends.remove(0);
				// Only an empty list reaches the else branch, because the drop above never removes
				// the last entry.
				if(friend.friends.size()>0)
				{	
					activity.showFriendList();
					activity.setFriends(friend.friends);
				}
				else
					activity.finish();
			}
			else
				activity.finish();
				
		}
		
	}


	@Override
	public final void onFailed(Throwable e) {
		super.onFailed(e);
		if(dialog != null)
			 dialog.dismiss();
		activity.onLoadFailed();
		ToastUtils.showMessageRes(context, R.string.loadingFail);
	}

	@Override
	public final void onCancelled() {
		super.onCancelled();
		if(dialog != null)
			 dialog.dismiss();
		activity.onLoadCancelled();
		ToastUtils.showMessageRes(context, R.string.loadingFail);
	}
}
