package com.beldavio.mfzs.activity;

import android.view.View;

final class MainTabClickListener implements View.OnClickListener {

	final MainActivity activity;
	final int index;

	MainTabClickListener(MainActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		activity.showTab(index);
	}
}
