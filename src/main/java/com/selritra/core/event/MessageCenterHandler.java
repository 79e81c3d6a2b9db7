package com.selritra.core.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Hands each queued message to EventBus on the main thread. */
final class MessageCenterHandler extends Handler {

	MessageCenterHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		EventBus.getInstance().post(msg.what, msg.arg1, msg.arg2, msg.obj);
	}
}
