package com.beldavio.mfzs;

import android.os.Handler;

/** SwipeBackActivity's handler on the main thread, for work posted to the activity. */
final class SwipeBackHandler extends Handler {
	final SwipeBackActivity owner;

	SwipeBackHandler(SwipeBackActivity owner) {
		this.owner = owner;
	}
}
