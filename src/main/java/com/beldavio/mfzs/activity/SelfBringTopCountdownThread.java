/*
 * Background countdown for SelfBringTopActiviity that loops while the activity's running flag is
 * set. Once a second it compares the time since the activity's startTime with the configured
 * limit. It then posts either a tick runnable to the activity's handler or the time-up runnable,
 * and after time-up the thread ends. An interrupt during sleep also ends the thread through the
 * catch.
 */
package com.beldavio.mfzs.activity;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.utils.AppConfig;
import com.beldavio.mfzs.utils.TimeUtils;

final class SelfBringTopCountdownThread extends Thread {

	final SelfBringTopActiviity activity;
	
	SelfBringTopCountdownThread(
			final SelfBringTopActiviity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			while (activity.running) {
				long startTime = TimeUtils.getTimestamp(activity.startTime);
				long countTime = System.currentTimeMillis() - startTime;
				AppConfig config = AppConfig.getInstance(GlobalApplication.instance);
				long maxTime = config.limit;
				if (countTime > maxTime) {
					activity.handler.post(new SelfBringTopTimeUpRunnable(this));
					return;
				} 
				// Remaining milliseconds are split into minutes and seconds. A limit of 300000
				// with 125000 elapsed leaves 175 s, giving minutes 2 and seconds 55.
				long secondsLeft = (maxTime - countTime) / 1000 % 60;
				long minutesLeft = (maxTime - countTime) / 1000 / 60;
				activity.handler.post(new SelfBringTopTickRunnable(
						this, secondsLeft, minutesLeft));
				Thread.sleep(1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
