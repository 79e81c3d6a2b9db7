package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.model.BoardEntry;

final class ChangbaMemberClickListener implements View.OnClickListener {
	ChangbaMemberClickListener(ChangbaBoardFragment board, BoardEntry member) {
		this.board = board;
		this.member = member;
	}

	final ChangbaBoardFragment board;
	final BoardEntry member;

	@Override
	public void onClick(View v) {
		// Marks the entry of the member this listener was created with as seen.
		ChangbaBoardFragment.onEntryClick(board, member);
	}
}
