package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.model.AppDetail;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.AppUtils;

/**
 * The server's latest detail of the game (SaveTask): kept for next time and shown.
 */
final class GameIntroDetailListener extends TaskListener {

	final GameIntroActivity activity;

	GameIntroDetailListener(GameIntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSucceed(Object result) {
		AppDetail detail = AppDetail.parse((String) result);
		if (detail != null) {
			AppUtils.saveAppDetail(activity.app, (String) result);
			activity.showDetail(detail);
		}
	}
}
