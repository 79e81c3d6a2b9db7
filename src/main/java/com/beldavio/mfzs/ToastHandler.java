/*
 * Handler that shows the "str" text from each message's data through AppUtils.showMessage, with
 * the floating view as context.
 */
package com.beldavio.mfzs;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.utils.AppUtils;

final class ToastHandler extends Handler {

	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		String msg = message.getData().getString("str");
		AppUtils.showMessage(floatingView, msg);
	}

	ToastHandler(FloatingViewNew floatingView) {
		this.floatingView = floatingView;
	}

	final FloatingViewNew floatingView;

	
}
