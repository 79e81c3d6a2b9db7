/*
 * Logs the friend bring-to-top analytics event, then runs the board fragment's static handler for
 * it with the fragment passed in.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class FriendBringTopClickListener implements View.OnClickListener {

	FriendBringTopClickListener(ChangbaBoardFragment board) {
		this.board = board;
	}

	final ChangbaBoardFragment board;

	@Override
	public void onClick(View v) {
		Analytics.onEvent(board.context, "ChangBaBoard_Click_FriendBringTop");
		// 加载好友置顶
		ChangbaBoardFragment.onFriendBringTopClick(board);
	}

}
