package com.beldavio.mfzs.utils.board;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {

	ActionClickListener(TopicDetailPanel board) {
		this.board = board;
	}

	final TopicDetailPanel board;

	@Override
	public final void onClick(View view) {
		// The answer bar's gallery button: picks a picture for the answer.
		board.pickFromGallery();
	}

}
