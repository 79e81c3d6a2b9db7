package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.model.BoardEntry;

/**
 * The follow notice's confirm button: follows the entry.
 */
final class FollowConfirmClickListener implements View.OnClickListener {
	final ChangbaBoardFragment board;
	final BoardEntry entry;

	FollowConfirmClickListener(ChangbaBoardFragment board, BoardEntry entry) {
		this.board = board;
		this.entry = entry;
	}

	@Override
	public final void onClick(View v) {
		ChangbaBoardFragment.followEntry(board, entry);
	}
}
