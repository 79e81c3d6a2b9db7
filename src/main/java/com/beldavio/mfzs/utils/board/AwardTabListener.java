package com.beldavio.mfzs.utils.board;

import android.widget.RadioGroup;

import com.beldavio.mfzs.R;

/**
 * The header's tabs: the right one shows game news, the left one the awards.
 */
final class AwardTabListener implements RadioGroup.OnCheckedChangeListener {
	final AwardBoard board;

	AwardTabListener(AwardBoard board) {
		this.board = board;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		board.news = checkedId == R.id.radio_butn_right;
		board.refresh();
	}
}
