package com.selritra.ui;

import android.content.DialogInterface;

/** When the recording window goes away, the recording stops with it. */
final class DismissListener implements DialogInterface.OnDismissListener {
	final RecordButton owner;

	DismissListener(RecordButton owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.stopRecording();
	}
}
