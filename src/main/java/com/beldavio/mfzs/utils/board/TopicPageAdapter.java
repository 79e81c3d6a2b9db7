package com.beldavio.mfzs.utils.board;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.adpter.TaskCallback;

/**
 * The topic rows with a loading row after them while more pages may come.
 */
final class TopicPageAdapter extends TaskCallback {
	final TopicListFragment list;

	TopicPageAdapter(TopicListFragment list) {
		super(new TopicListAdapter(list, list.context, list.topics));
		this.list = list;
	}

	@Override
	protected View createLoadingView(ViewGroup parent) {
		return LayoutInflater.from(list.context).inflate(R.layout.load_more, null);
	}

	@Override
	protected boolean loadMore() {
		list.loadPage();
		return true;
	}

	@Override
	protected void onReset() {
	}
}
