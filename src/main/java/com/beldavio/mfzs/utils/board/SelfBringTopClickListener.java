/*
 * Logs the self bring-to-top analytics event, then runs the board fragment's static handler for it
 * with the fragment as target.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class SelfBringTopClickListener implements View.OnClickListener {

	SelfBringTopClickListener(ChangbaBoardFragment board) {
		this.board = board;
	}

	final ChangbaBoardFragment board;

	@Override
	public void onClick(View v) {
		Analytics.onEvent(board.context, "ChangBaBoard_Click_SelfBringTop");
		// 加载个人置顶
		ChangbaBoardFragment.onSelfBringTopClick(board);
	}

}
