package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.FriendListResult;
import com.beldavio.mfzs.task.TaskListener;

/**
 * The floating friends panel's list as loaded.
 */
final class FriendPanelCallback extends TaskListener {

	final FriendListFragment panel;

	FriendPanelCallback(FriendListFragment panel) {
		this.panel = panel;
	}

	@Override
	public final void onSucceed(Object result) {
		panel.showTargets(((FriendListResult) result).friends);
	}

	@Override
	public final void onFailed(Throwable t) {
		panel.postStringResource(R.string.loadingFail);
	}
}
