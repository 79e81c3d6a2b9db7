/*
 * Opens the members activity from the board's context. Any exception while starting it, such as a
 * missing activity declaration, is printed and swallowed, so the tap just does nothing.
 */
package com.beldavio.mfzs.utils.board;

import android.content.Intent;
import android.view.View;

import com.beldavio.mfzs.activity.ChangbaMembersActivity;

final class ChangbaMembersClickListener implements View.OnClickListener {
	ChangbaMembersClickListener(ChangbaBoardFragment board) {
		this.board = board;
	}

	final ChangbaBoardFragment board;

	@Override
	public void onClick(View view) {
		try {
			Intent intent = new Intent(board.context, ChangbaMembersActivity.class);
			board.context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
