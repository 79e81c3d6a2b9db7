/*
 * Finishes the SelfBringTopActiviity it was created with on each click. No analytics event is
 * logged.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

final class SelfBringTopBackListener implements View.OnClickListener {

	final SelfBringTopActiviity activity;
	
	SelfBringTopBackListener(
			final SelfBringTopActiviity activity) {
		this.activity = activity;
	}
	
	//返回
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	
}
