/*
 * Posted once, when the countdown passes its limit. It replaces the activity's messageView text
 * with the time-is-up string resource.
 */
package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.R;

final class SelfBringTopTimeUpRunnable implements Runnable {
	
	final SelfBringTopCountdownThread countdown; 
	
	SelfBringTopTimeUpRunnable(
			final SelfBringTopCountdownThread countdown) {
		this.countdown = countdown;
	}
	
	@Override
	public final void run() {
		countdown.activity.messageView
				.setText(R.string.dialog_bring_top_content_time_is_up);
	}
	
}
