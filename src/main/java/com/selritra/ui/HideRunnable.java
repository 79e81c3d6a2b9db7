package com.selritra.ui;

/** Takes the recording window down once the "too short" notice has been seen. */
final class HideRunnable implements Runnable {
	final RecordButton owner;

	HideRunnable(RecordButton owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.hideRecordingDialog();
	}
}
