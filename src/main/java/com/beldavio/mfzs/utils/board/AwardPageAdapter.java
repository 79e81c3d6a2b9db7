package com.beldavio.mfzs.utils.board;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.adpter.TaskCallback;

/**
 * The award rows with a loading row after them while more pages may come.
 */
final class AwardPageAdapter extends TaskCallback {
	final AwardBoard board;

	AwardPageAdapter(AwardBoard board) {
		super(new AwardListAdapter(board.context, board.items));
		this.board = board;
	}

	@Override
	protected View createLoadingView(ViewGroup parent) {
		return LayoutInflater.from(board.context).inflate(R.layout.load_more, null);
	}

	@Override
	protected boolean loadMore() {
		board.loadPage();
		return true;
	}

	@Override
	protected void onReset() {
	}
}
