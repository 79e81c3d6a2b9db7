/*
 * Handler for recording messages keyed by the "action" string. EXTRA_STOP_RECORD validates the
 * recording and toasts the audio_max text filled with 60, and EXTRA_SHOW_TOAST toasts the bundle's
 * "str" value. Missing or other actions do nothing.
 */
package com.beldavio.mfzs;

import android.os.Handler;
import android.os.Message;

final class RecordActionHandler extends Handler {

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		String action = message.getData().getString("action");
		if (action != null) {
			if (action.equals("EXTRA_STOP_RECORD")) {
				floatingView.validateRecording();
				floatingView.showToast(floatingView.getString(R.string.audio_max, Integer.valueOf(60)));
			} else if (action.equals("EXTRA_SHOW_TOAST")) {
				String value = message.getData().getString("str");
				floatingView.showToast(value);
			}
		}
	}

	RecordActionHandler(FloatingViewNew floatingView) {
		this.floatingView = floatingView;
	}

	final FloatingViewNew floatingView;

}
