package com.beldavio.mfzs.activity;

import android.app.Activity;
import android.view.View;

/**
 * A header's back button: closes the screen.
 */
final class HeaderBackListener implements View.OnClickListener {

	final Activity activity;

	HeaderBackListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
