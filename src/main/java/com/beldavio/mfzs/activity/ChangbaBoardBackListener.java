/*
 * Click listener tied to the single ChangbaBoardActivity passed in at construction, so the
 * activity it closes is always that one.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class ChangbaBoardBackListener implements View.OnClickListener {

	final ChangbaBoardActivity activity;
	
	ChangbaBoardBackListener(
			final ChangbaBoardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// Logs the back tap, then closes the screen.
		Analytics.logEvent(activity, "ChangBaBoard_Click_header_back");
		activity.finish();
	}
	
}
