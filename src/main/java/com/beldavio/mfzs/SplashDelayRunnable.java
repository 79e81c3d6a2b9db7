package com.beldavio.mfzs;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.beldavio.mfzs.activity.MainActivity;

/**
 * Leaves the splash: the guide on the first start, the main screen afterwards.
 */
final class SplashDelayRunnable implements Runnable {
	/** Set in default preferences once the guide has been left through its last page. */
	static final String GUIDE_SHOWN = "GuideShown";

	final SplashActivity activity;

	SplashDelayRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isFinishing()) {
			return;
		}
		boolean guideShown = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(GUIDE_SHOWN, false);
		activity.startActivity(new Intent(activity, guideShown ? MainActivity.class : GuideActivity.class));
		activity.finish();
	}
}
