package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

/**
 * The board header's own avatar: the user's profile, or the login when signed out.
 */
final class AvatarClickListener implements View.OnClickListener {
	final ChangbaBoardFragment board;

	AvatarClickListener(ChangbaBoardFragment board) {
		this.board = board;
	}

	@Override
	public final void onClick(View v) {
		if (AccountUtils.isLoggedIn()) {
			Navigator.openProfile(board.context, AccountUtils.getUserId(), "myProfile");
		} else {
			board.showLogin();
		}
	}
}
