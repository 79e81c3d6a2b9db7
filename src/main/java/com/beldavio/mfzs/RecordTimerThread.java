package com.beldavio.mfzs;

/**
 * Counts the seconds of a voice clip while it records (playing stays true until validateRecording)
 * and ends the recording at 60.
 */
final class RecordTimerThread extends Thread {
	final FloatingViewNew floating;

	RecordTimerThread(FloatingViewNew floating) {
		this.floating = floating;
	}

	@Override
	public final void run() {
		floating.voiceDuration = 0;
		try {
			while (floating.playing) {
				Thread.sleep(1000L);
				if (floating.playing) {
					floating.voiceDuration++;
					floating.sendDuration(floating.voiceDuration);
					if (floating.voiceDuration >= 60) {
						floating.stopRecord();
						return;
					}
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
