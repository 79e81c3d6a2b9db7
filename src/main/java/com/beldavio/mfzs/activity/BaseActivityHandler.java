/*
 * Forwards every message delivered to this handler to its activity's onHandleMessage, after the
 * base Handler processing has run.
 */
package com.beldavio.mfzs.activity;

import android.os.Handler;
import android.os.Message;

final class BaseActivityHandler extends Handler {

	final BaseActivity activity;

	BaseActivityHandler(BaseActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		activity.onHandleMessage(message);

	}
}
