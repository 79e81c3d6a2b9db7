package com.beldavio.mfzs;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.beldavio.mfzs.activity.MainActivity;

/** The last guide page's button: remembers the guide was seen and opens the main screen. */
final class GuideClickListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideClickListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putBoolean(SplashDelayRunnable.GUIDE_SHOWN, true).commit();
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
