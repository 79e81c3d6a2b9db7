/*
 * Back listener for SettingActivity. It records the "Floatingset_Click_header_back" event through
 * Analytics and finishes the activity it was constructed with.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class SettingBackListener implements View.OnClickListener {

	final SettingActivity activity;
	
	SettingBackListener(
			final SettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		Analytics.logEvent(activity, "Floatingset_Click_header_back");
		activity.finish();
	}
	
}
