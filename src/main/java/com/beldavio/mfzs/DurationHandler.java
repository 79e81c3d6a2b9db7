/*
 * Handler that writes a clip length into the floating view's voiceLen label, formatting the
 * message's "duration" int with the audio_format string.
 */
package com.beldavio.mfzs;

import android.os.Handler;
import android.os.Message;

final class DurationHandler extends Handler {

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		// A missing "duration" key reads as 0.
		int duration = message.getData().getInt("duration");
		floatingView.voiceLen.setText(String.format(floatingView.getString(R.string.audio_format), Integer.valueOf(duration)));
	}

	DurationHandler(FloatingViewNew floatingView) {
		this.floatingView = floatingView;
	}

	final FloatingViewNew floatingView;

	
}
