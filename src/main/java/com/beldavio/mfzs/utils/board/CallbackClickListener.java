/*
 * Forwards a tap to the panel's callback as onLoadMore, and does nothing while no callback is set.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

final class CallbackClickListener implements View.OnClickListener {

	CallbackClickListener(TopicDetailPanel board) {
		this.board = board;
	}

	final TopicDetailPanel board;

	@Override
	public final void onClick(View view) {
		if (board.listener != null) {
			board.listener.onLoadMore();
		}
	}

}
