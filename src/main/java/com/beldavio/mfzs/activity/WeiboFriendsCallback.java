package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.FriendListResult;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * Shows a loading overlay while Weibo friends load, then shows either the list or the empty state.
 */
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
    	// A null result does nothing beyond dismissing the overlay.
    	if (obj != null) {
    	    FriendListResult result = (FriendListResult)obj;
    	    if (result.friends != null && result.friends.size() > 0) {
    	    	// For a non-empty list, access$600 runs before access$700 receives the friends. An
    	    	// empty or null list goes to access$800.
    	    	WeiboFriendsActivity.access$600(activity);
                WeiboFriendsActivity.access$700(activity, result.friends);
            } else {
                WeiboFriendsActivity.access$800(activity);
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
        // Failure toasts loadingFail and calls access$900. Cancel calls access$800 and shows the
        // same toast.
        WeiboFriendsActivity.access$900(activity);
        super.onFailed(e);
        return;
    }

    @Override
    public final void onCancelled() {
    	if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
        WeiboFriendsActivity.access$800(activity);
        ToastUtils.show(activity.getApplicationContext(),
                R.string.loadingFail);
        super.onCancelled();
        return;
    }
    
}
