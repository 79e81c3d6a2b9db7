/*
 * Listens to a friend-add task. It shows a loading overlay before the task runs and swaps it for a
 * toast when the task succeeds, fails or is cancelled. The overlay is kept in a field so that each
 * completion path can dismiss it.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.ToastUtils;

final class FriendAddCallback extends TaskListener {
	final FindFriendActionView owner;
	private LoadingOverlay loadingDialog = null;
	private Context context;

	public FriendAddCallback(FindFriendActionView friendAddCallback,Context context) {
		owner = friendAddCallback;
		this.context = context;
	}

	@Override
	public final void onPreExecute() {
	 // An overlay left over from an earlier run of this same listener is dismissed first, so only
	 // one is on screen.
	 if (loadingDialog != null) {
		  loadingDialog.dismiss();
	 }
		loadingDialog = new LoadingOverlay(context, owner.getResources().getString(R.string.addLoading));
		loadingDialog.show();
	}

	@Override
	public final void onSucceed(Object result) {
		 if (loadingDialog != null) {
			  loadingDialog.dismiss();
		 }
		 // A null result shows no toast. Example: "ok@Request sent" shows "Request sent", while
		 // "Request sent" is shown as it is.
		 if(result != null){
		 String msg = (String)result;
		 // show only the text after the first "@" when the message has one
		 ToastUtils.show(msg.contains("@")?msg.split("@", 2)[1]:msg);
		 }
	}

	@Override
	public final void onFailed(Throwable throwable) {
		 if (loadingDialog != null) {
			  loadingDialog.dismiss();
		 }

		 ToastUtils.show(R.string.addfail);
	}

	@Override
	public final void onCancelled() {
		 if (loadingDialog != null) {
			  loadingDialog.dismiss();
		 }

		 ToastUtils.show(R.string.addfail);
	}
}
