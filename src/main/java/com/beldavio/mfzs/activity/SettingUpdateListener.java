package com.beldavio.mfzs.activity;

import android.view.View;

final class SettingUpdateListener implements View.OnClickListener {

	final SettingActivity activity;

	SettingUpdateListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.checkUpdate();
	}
}
