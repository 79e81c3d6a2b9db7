package com.selritra.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Shows VolumeThread's samples: the volume picture, or in the last warnDuration tenths the seconds
 * left (5, 4, 3, 2); at maxDuration tenths the recording is finished and handed on.
 */
final class RecordHandler extends Handler {
	final RecordButton owner;

	RecordHandler(RecordButton owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0 || owner.recorder == null) {
			return;
		}
		int left = owner.maxDuration - msg.arg2;
		if (left <= 0) {
			owner.finishRecording(true);
		} else if (left < owner.warnDuration) {
			// e.g. 43 tenths left shows the "4" picture; the final two seconds keep "2"
			int index = Math.min(RecordButton.countdownIcons.length - 1, 5 - left / 10);
			owner.volumeIcon.setImageResource(RecordButton.countdownIcons[index]);
		} else {
			owner.volumeIcon.setImageResource(owner.getVolumeIconId(msg.arg1));
		}
	}
}
