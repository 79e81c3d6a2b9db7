/*
 * Logs an analytics event for this button, then asks the owning board fragment to show its login.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class BegFansLoginClickListener implements View.OnClickListener {
	BegFansLoginClickListener(ChangbaBoardFragment board) {
		this.board = board;
	}

	final ChangbaBoardFragment board;

	@Override
	public void onClick(View v) {
		Analytics.onEvent(board.context, "ChangBaBoard_Click_BegFans_Login");
		board.showLogin();
	}

}
