/*
 * Click handler that calls closeAndRelease on the TipsActivity it was given. It holds only that
 * reference.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

final class TipsCloseListener implements View.OnClickListener {

	final TipsActivity activity;
	
	TipsCloseListener(
			final TipsActivity activity) {
		this.activity = activity;
	}
	
	//点击关闭
	@Override
	public final void onClick(View v) {
		activity.closeAndRelease();
	}
	
}
