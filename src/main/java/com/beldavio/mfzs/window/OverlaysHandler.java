package com.beldavio.mfzs.window;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs 500 ms after the last volume key: the overlay (obj) takes key events again, after
 * setNotFocusable let the volume keys through to the system.
 */
final class OverlaysHandler extends Handler {

	OverlaysHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		((OverlaysLayout) msg.obj).setNotTouchModal();
	}
}
