/*
 * Forwards a tap on a user to the panel's callback as onItemSelected with the stored account, and
 * does nothing when no callback is set.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.model.UserAccount;

final class ReplyClickListener implements View.OnClickListener {
	ReplyClickListener(TopicDetailPanel board, UserAccount reply) {
		this.board = board;
		this.reply = reply;
	}

	final TopicDetailPanel board;
	final UserAccount reply;

	@Override
	public final void onClick(View view) {
		if (board.listener != null) {
			board.listener.onItemSelected(reply);
		}
	}
}
