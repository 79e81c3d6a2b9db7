package com.selritra.ui;

import android.media.MediaRecorder;

/**
 * Samples the recorder's loudness every 100 ms while recording and sends it to the button's
 * handler as message 0: arg1 the volume level 1 to 7, arg2 the tenths of a second recorded.
 */
final class VolumeThread extends Thread {
	final RecordButton owner;
	private volatile boolean running = true;

	VolumeThread(RecordButton owner) {
		this.owner = owner;
	}

	void cancel() {
		running = false;
	}

	@Override
	public void run() {
		int ticks = 0;
		while (running) {
			MediaRecorder recorder = owner.recorder;
			int amplitude;
			try {
				amplitude = recorder == null ? 0 : recorder.getMaxAmplitude();
			} catch (IllegalStateException e) {
				// released meanwhile on the main thread
				return;
			}
			ticks++;
			// 0..32767 spread over 7 levels
			int level = 1 + Math.min(6, amplitude * 7 / 32768);
			if (running) {
				owner.handler.obtainMessage(0, level, ticks).sendToTarget();
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
