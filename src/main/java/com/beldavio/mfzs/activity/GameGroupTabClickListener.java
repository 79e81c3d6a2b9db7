package com.beldavio.mfzs.activity;

import android.view.View;

final class GameGroupTabClickListener implements View.OnClickListener {

	final GameGroupActivity activity;
	final int index;

	GameGroupTabClickListener(GameGroupActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		activity.pager.setCurrentItem(index);
	}
}
