/*
 * Logs the bind button's analytics event, then has the board fragment prompt the user through its
 * promptUpdate step.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class BindChangeBaClickListener implements View.OnClickListener {

	BindChangeBaClickListener(ChangbaBoardFragment board) {
		this.board = board;
	}

	final ChangbaBoardFragment board;

	@Override
	public void onClick(View v) {
		Analytics.onEvent(board.context, "ChangBaBoard_Click_BindChangeBa_btn");
		board.promptUpdate();
	}

}
