/*
 * Shows the progress of a friend add or remove request started from the profile screen: a loading
 * overlay while it runs, a toast with the server's message on success, and a failure toast
 * otherwise. Action "1" picks the add texts, and any other value picks the remove texts. On
 * success, action "2" also refreshes the friend list and closes the chat and profile screens.
 */
package com.beldavio.mfzs.activity;

import android.content.Context;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.fragment.MenuFriendsFragment;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.ToastUtils;

final class FriendActionTaskListener extends TaskListener {

	
	final ProfileActivity activity ;
	private LoadingOverlay dialog = null;
	private String action;
	private Context context;

	public FriendActionTaskListener(ProfileActivity activity2, Context context,
			String action) {
		this.activity = activity2;
		this.context = context;
		this.action = action;
	}

	@Override
	public final void onPreExecute() {
		// Dismisses an overlay left from an earlier run before replacing it.
		if(dialog != null){
			dialog.dismiss();
		}
		if (action.equals("1")) {
			
			dialog = new LoadingOverlay(context, activity
					.getResources().getString(R.string.addLoading));
			dialog.show();
			
		} else {
			dialog = new LoadingOverlay(context, activity
					.getResources().getString(R.string.deteLoading));
			dialog.show();
			
		}

	}

	@Override
	public final void onSucceed(Object result) {
		if(dialog != null){
			dialog.dismiss();
		}
		if (result != null) {
			String msg = (String) result;
			// A message like "1@Added" is split only at its first "@", so the toast shows "Added";
			// text without "@" is shown whole.
			if (msg.contains("@")) {
				String[] array = msg.split("@", 2);
				msg = array[1];
			}
			ToastUtils.showMessage(context, msg);
			// A deleted friend leaves the friend list, and the chat with them closes.
			if (action.equals("2")) {
				if (MenuFriendsFragment.instance != null)
					MenuFriendsFragment.instance.refreshList();
				if (ChatActivity.instance != null)
					ChatActivity.instance.finish();
				activity.finish();
			}
		}
	}

	@Override
	public final void onFailed(Throwable e) {
		if(dialog != null){
			dialog.dismiss();
		}
			// Failure and cancel give the same toast, chosen by action alone, since the throwable
			// is not read.
			if (action.equals("1"))
				ToastUtils.showMessageRes(context, R.string.addfail);
			else
				ToastUtils.showMessageRes(context, R.string.prof_deleteFail);
	}

	@Override
	public final void onCancelled() {
		if(dialog != null){
			dialog.dismiss();
		}
		if (action.equals("1"))
			ToastUtils.showMessageRes(context, R.string.addfail);
		else
			ToastUtils.showMessageRes(context, R.string.prof_deleteFail);
	}
	
	
}
