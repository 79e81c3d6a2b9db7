/*
 * Click handler that does the same as TipsCloseListener: it calls closeAndRelease on its
 * TipsActivity.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

final class TipsRetryListener implements View.OnClickListener {

	final TipsActivity activity;
	
	TipsRetryListener(
			final TipsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.closeAndRelease();
	}
	
}
