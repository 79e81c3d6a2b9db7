package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.utils.AppUtils;
import com.beldavio.mfzs.utils.Navigator;

/**
 * The game's picture on its screen opens the game's introduction, with the stored detail shown
 * while the latest loads.
 */
final class GameIntroClickListener implements View.OnClickListener {

	final GameGroupActivity activity;

	GameIntroClickListener(GameGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openGameIntro(activity, activity.app, AppUtils.getAppDetail(activity.app), true,
				AppUtils.containsApp(activity.app));
	}
}
