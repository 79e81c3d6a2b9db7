package com.selritra.core.event;

/** Receives the messages posted on EventBus under the ids it registered for. */
public interface MessageListener {
	void onMessage(int what, int arg1, int arg2, Object obj);
}
