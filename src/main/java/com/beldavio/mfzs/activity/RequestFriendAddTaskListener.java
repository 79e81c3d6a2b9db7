/*
 * Shows an overlay while an add request from the friend request list runs and toasts the outcome.
 * On success it also reloads the list when the server's reply begins with "1@".
 */
package com.beldavio.mfzs.activity;

import android.content.Context;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.ToastUtils;

final class RequestFriendAddTaskListener extends TaskListener{

	
	final RequestFriendsAdapter adapter ;
	private LoadingOverlay dialog = null;
	private Context context;
	
	public RequestFriendAddTaskListener(RequestFriendsAdapter requestFriendsAdapter,
			Context context2) {
		this.adapter = requestFriendsAdapter;
		this.context = context2;
	}
	@Override
	public final void onPreExecute() {
		if(dialog != null)
			dialog.dismiss();
			dialog = new LoadingOverlay(context, adapter.activity.getResources()
					.getString(R.string.addLoading));
			dialog.show();
	}
    @Override
    public final void onSucceed(Object result) {
    	if(dialog != null)
			dialog.dismiss();
		if (result != null) {
			String msg = (String) result;
			// For "1@Added" the toast shows "Added" and the leading "1" triggers loadFriends; any
			// other prefix only shows the text after the "@".
			if (msg.contains("@")) {	
				String[] array = msg.split("@", 2);
				msg = array[1];
				if(array[0].equals("1"))
					adapter.activity.loadFriends();
			}
			ToastUtils.showMessage(context, msg);
		}
	}
    @Override
    public final void onFailed(Throwable e) {
    	if(dialog != null)
			dialog.dismiss();
    	// Failure and cancel both show the same add-failed toast.
    	ToastUtils.showMessageRes(context, R.string.addfail);
	}


    @Override
    public final void onCancelled() {

    	if(dialog != null)
			dialog.dismiss();
    	ToastUtils.showMessageRes(context, R.string.addfail);
	}
}
