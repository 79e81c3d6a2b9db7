/*
 * Back-button listener for SelectLoginActivity. The static reset() is called before finish(), so
 * it runs while the activity is still open.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class SelectLoginBackListener implements View.OnClickListener {

	final SelectLoginActivity activity;
	
	SelectLoginBackListener(
			final SelectLoginActivity activity) {
		this.activity = activity;
	}
	
	//返回
	@Override
	public final void onClick(View v) {
		Analytics.logEvent(activity, "SelectLogin_Click_back");
		SelectLoginActivity.reset();
		activity.finish();		
	}
	
}
