/*
 * Drives the Weibo friends screen from a background task's lifecycle. onPreExecute shows a loading
 * overlay built on the application context. Success, failure and cancellation each dismiss it and
 * then set the screen state through WeiboFriendsActivity's static helpers. Each override calls the
 * TaskListener method of the same name: first on success, last on the other three.
 */
package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.FriendListResult;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.ToastUtils;

final class WeiboFriendsCallback extends TaskListener {
    
    LoadingOverlay loadingDialog = null;
    
    final WeiboFriendsActivity activity;

    WeiboFriendsCallback(
    		final WeiboFriendsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onPreExecute() {
    	loadingDialog = new LoadingOverlay(
                activity.getApplicationContext(), activity.getResources().
                getString(R.string.loading));
        loadingDialog.show();
        super.onPreExecute();
        return;
    }
    
    @Override
    public final void onSucceed(Object obj) {
    	super.onSucceed(obj);
    	if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
    	// A null result only dismisses the overlay, with no list, no empty state and no toast.
    	if (obj != null) {
    	    // The cast expects the task to deliver a FriendListResult; any other type throws
    	    // ClassCastException.
    	    FriendListResult result = (FriendListResult)obj;
    	    if (result.friends != null && result.friends.size() > 0) {
    	    	// For a non-empty list, showList runs before setFriends receives the friends. An
    	    	// empty or null list goes to showNoData.
    	    	WeiboFriendsActivity.showList(activity);
                WeiboFriendsActivity.setFriends(activity, result.friends);
            } else {
                WeiboFriendsActivity.showNoData(activity);
            }
    	}
    	return;
    }

    @Override
    public final void onFailed(Throwable e) {
    	if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
    	ToastUtils.show(activity.getApplicationContext(),
                R.string.loadingFail);
        // Failure toasts loadingFail and calls showRefresh. Cancel calls showNoData and shows the
        // same toast.
        WeiboFriendsActivity.showRefresh(activity);
        super.onFailed(e);
        return;
    }

    @Override
    public final void onCancelled() {
    	if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
        WeiboFriendsActivity.showNoData(activity);
        ToastUtils.show(activity.getApplicationContext(),
                R.string.loadingFail);
        super.onCancelled();
        return;
    }
    
}
