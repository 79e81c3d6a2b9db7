/*
 * Opens a member's profile from the avatar when someone is logged in and the member has a user id.
 * With no login it sends the user to log in instead, and an empty id does nothing.
 */
package com.beldavio.mfzs.utils.board;

import android.text.TextUtils;
import android.view.View;

import com.beldavio.mfzs.model.BoardEntry;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

final class ProfileClickListener implements View.OnClickListener {
	ProfileClickListener(MemberAdapter adapter, BoardEntry member) {
		this.adapter = adapter;
		this.member = member;
	}

	final BoardEntry member;
	final MemberAdapter adapter;

	@Override
	public void onClick(View v) {
		if (AccountUtils.isLoggedIn()) {
			if (!TextUtils.isEmpty(member.userId)) {
				Navigator.openProfile(adapter.board.context, member.userId, "changbaProfile");
			}
		} else {
			Navigator.requireLogin(adapter.board.context);
		}
	}
}
