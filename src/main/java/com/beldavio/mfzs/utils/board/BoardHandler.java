/*
 * Turns posted bind results into board actions after the base dispatch has run. Code 1 passes the
 * refresh list to board.a and redraws the user's entry from topInfo. Code -1 shows the
 * bind-failure toast, and other codes are ignored.
 */
package com.beldavio.mfzs.utils.board;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.R;

final class BoardHandler extends Handler {
	BoardHandler(ChangbaBoardFragment board) {
		this.board = board;
	}

	final ChangbaBoardFragment board;

	@Override
	public void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
		switch (msg.what) {
			case 1 : {
				board.a(board.refreshList);
				ChangbaBoardFragment.updateMe(board, board.topInfo);
				break;
			}
			case -1 : {
				board.showToast(R.string.bind_changba_account_failed);
				break;
			}
		}
	}
}
