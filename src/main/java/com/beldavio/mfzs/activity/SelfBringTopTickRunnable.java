/*
 * Runs on the activity's handler and writes one countdown value into timerView as minutes:seconds.
 * Seconds below 10 get a leading zero, so 2 and 5 show as "2:05", while minutes are never padded.
 */
package com.beldavio.mfzs.activity;

final class SelfBringTopTickRunnable implements Runnable {

	final SelfBringTopCountdownThread countdown;
	final long seconds;
	final long minutes;
	
	SelfBringTopTickRunnable(
			final SelfBringTopCountdownThread countdown,
			final long seconds,
			final long minutes) {
		this.countdown = countdown;
		this.seconds = seconds;
		this.minutes = minutes;
	}
	
	@Override
	public final void run() {
		String string = null;
		if (seconds < 10) {
			string = minutes + ":0" + seconds;
		} else {
			string = minutes + ":" + seconds;
		}
		countdown.activity.timerView.setText(string);
	}
	
}
