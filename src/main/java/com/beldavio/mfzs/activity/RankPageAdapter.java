package com.beldavio.mfzs.activity;

import android.view.View;
import android.view.ViewGroup;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.adpter.TaskCallback;

/**
 * The user rows with a loading row after them while more pages may come.
 */
final class RankPageAdapter extends TaskCallback {
	final RankActivity activity;

	RankPageAdapter(RankActivity activity) {
		super(new RankListAdapter(activity, activity.items));
		this.activity = activity;
	}

	@Override
	protected View createLoadingView(ViewGroup parent) {
		return activity.getLayoutInflater().inflate(R.layout.load_more, null);
	}

	@Override
	protected boolean loadMore() {
		activity.loadPage();
		return true;
	}

	@Override
	protected void onReset() {
	}
}
