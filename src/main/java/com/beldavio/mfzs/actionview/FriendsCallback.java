package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.LoadingOverlay;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.FriendListResult;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.ToastUtils;

/**
 * Listens to the friend list fetch. Before the task runs, it shows a loading overlay. On
 * completion it dismisses the overlay and switches the root view between three panes: the list,
 * the no-data layout and the refresh layout. A non-empty result installs a new FriendsAdapter on
 * the owner's list, while a failure shows the refresh pane wired to fetch again.
 */
final class FriendsCallback extends TaskListener {

	/**
	 * Created in onPreExecute, so it is null if a completion callback runs first; the null checks
	 * before dismiss allow for that.
	 */
	LoadingOverlay progressDialog;// 加载状态通知

	final WeiboFriendsView owner;

	FriendsCallback(WeiboFriendsView weibofriendsview) {
		super();
		this.progressDialog = null;
		owner = weibofriendsview;
	}

	@Override
	public final void onPreExecute() {
		progressDialog = new LoadingOverlay(
				owner.context, owner
						.getResources().getString(
								R.string.loading));
		progressDialog.show();
		super.onPreExecute();
	}

	@Override
	public final void onSucceed(Object result) {
		super.onSucceed(result);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// A null result dismisses the overlay but leaves all three panes as they were.
		if (result != null) {
			FriendListResult dataResult = (FriendListResult) result;
			if (dataResult.friends != null && dataResult.friends.size() > 0) {
				owner.rootView.findViewById(
						R.id.layoutNodata)
						.setVisibility(View.GONE);
				owner.rootView
						.findViewById(R.id.lvWeiboFriends)
						.setVisibility(View.VISIBLE);
				owner.rootView.findViewById(
						R.id.layoutRefresh)
						.setVisibility(View.GONE);
				// A fresh adapter replaces any previous one, so a retry or a repeated show
				// rebuilds the list from the new data.
				owner.adapter = new FriendsAdapter(
						owner,
						owner.context,
						dataResult.friends);
				owner.listView
						.setAdapter(owner.adapter);
			} else {
				owner.rootView.findViewById(
						R.id.layoutNodata)
						.setVisibility(View.VISIBLE);
				owner.rootView.findViewById(
						R.id.lvWeiboFriends)
						.setVisibility(View.GONE);
				owner.rootView.findViewById(
						R.id.layoutRefresh)
						.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public final void onFailed(Throwable throwable) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		ToastUtils.showToast(R.string.loadingFail);
		// Failure differs from cancel. Failure shows the refresh pane with a retry listener, while
		// cancel below shows the no-data pane and offers no retry.
		owner.rootView.findViewById(
				R.id.layoutNodata).setVisibility(
				View.GONE);
		owner.rootView.findViewById(
				R.id.lvWeiboFriends).setVisibility(
				View.GONE);
		owner.rootView.findViewById(
				R.id.layoutRefresh).setVisibility(
				View.VISIBLE);
		owner.rootView.findViewById(R.id.layoutRefresh)
				.setOnClickListener(
						new RetryClickListener(
								owner));
		super.onFailed(throwable);
	}

	@Override
	public final void onCancelled() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		owner.rootView.findViewById(
				R.id.layoutNodata).setVisibility(
				View.VISIBLE);
		owner.rootView.findViewById(
				R.id.lvWeiboFriends).setVisibility(
				View.GONE);
		owner.rootView.findViewById(
				R.id.layoutRefresh).setVisibility(
				View.GONE);
		ToastUtils.showToast(R.string.loadingFail);
		super.onCancelled();
	}
}
