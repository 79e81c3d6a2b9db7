/*
 * Records an analytics event for the button, then hands the tap to the board fragment's static
 * fans handler, passing the fragment in as target.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class BindChangeBaBegFansClickListener implements View.OnClickListener {
	BindChangeBaBegFansClickListener(ChangbaBoardFragment board) {
		this.board = board;
	}

	final ChangbaBoardFragment board;

	@Override
	public void onClick(View v) {
		Analytics.onEvent(board.context, "ChangBaBoard_Click_isBindChangeBa_BegFans");
		ChangbaBoardFragment.onBegFansClick(board);
	}

}
