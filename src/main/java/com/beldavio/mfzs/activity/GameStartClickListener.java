package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.utils.Navigator;

final class GameStartClickListener implements View.OnClickListener {

	final GameIntroActivity activity;

	GameStartClickListener(GameIntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Navigator.launchApp(activity.app.pkg);
	}
}
