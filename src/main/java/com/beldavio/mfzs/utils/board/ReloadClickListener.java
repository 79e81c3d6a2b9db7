package com.beldavio.mfzs.utils.board;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {

	ReloadClickListener(TopicDetailPanel board) {
		this.board = board;
	}

	final TopicDetailPanel board;

	@Override
	public final void onClick(View view) {
		// The answer bar's camera button: takes a picture for the answer.
		board.pickFromCamera();
	}
}
