/*
 * Background thread that runs the floating view's recorder and clears its recording flag in
 * finally, so the flag drops whether recording ends or fails.
 */
package com.beldavio.mfzs;

final class FloatingViewWorkerThread extends Thread {

	FloatingViewWorkerThread(FloatingViewNew floatingView) {
		super();
		this.floatingView = floatingView;
	}

	@Override
	public final void run()
	{		
		try {
			this.floatingView.recorder.record();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.floatingView.recording = false;
		}
	}

	final FloatingViewNew floatingView;
}
