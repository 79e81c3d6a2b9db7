package com.selritra.core.event;

import android.os.Handler;

/**
 * Queues a message for the main thread, where it is posted on EventBus to the listeners of its id;
 * the sender goes on at once (e.g. an activity reporting its result and finishing).
 */
public class MessageCenter {

	private static MessageCenter instance;

	private final Handler handler = new MessageCenterHandler();

	public static synchronized MessageCenter getInstance() {
		if (instance == null) {
			instance = new MessageCenter();
		}
		return instance;
	}

	public void sendMessage(int what, int arg1, int arg2, Object obj) {
		handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
	}
}
