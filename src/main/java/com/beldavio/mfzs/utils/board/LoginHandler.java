/*
 * Turns posted login results into board actions. Code 1 passes the refresh list to board.a and
 * redraws the user's entry from topInfo, code -1 shows the login-failed toast, and other codes do
 * nothing.
 */
package com.beldavio.mfzs.utils.board;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.R;

final class LoginHandler extends Handler {
	LoginHandler(ChangbaBoardFragment board) {
		this.board = board;
	}

	final ChangbaBoardFragment board;

	@Override
	public void dispatchMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1 : {
				board.a(board.refreshList);
				ChangbaBoardFragment.updateMe(board, board.topInfo);
				break;
			}
			case -1 : {
				board.showToast(R.string.login_failed2);
				break;
			}
		}
	}
}
