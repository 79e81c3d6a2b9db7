/*
 * Starts a follow from a member row's action button. This happens only when the row is not the
 * logged-in user's own and its followState is neither 2 nor 3, the two states the adapter draws
 * with the grey button.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.model.BoardEntry;
import com.beldavio.mfzs.utils.AccountUtils;

final class FollowClickListener implements View.OnClickListener {
	FollowClickListener(MemberAdapter adapter, BoardEntry member) {
		this.adapter = adapter;
		this.member = member;
	}

	final BoardEntry member;
	final MemberAdapter adapter;

	@Override
	public void onClick(View v) {
		if (!member.userId.equals(AccountUtils.getUserId())) {
			if (member.followState != 2 && member.followState != 3) {
				ChangbaBoardFragment.onFollowClick(adapter.board, member);
			}
		}
	}
}
