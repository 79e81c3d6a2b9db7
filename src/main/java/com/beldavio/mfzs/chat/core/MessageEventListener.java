package com.beldavio.mfzs.chat.core;

import com.selritra.core.event.EventListener;

/**
 * The chat screens' news that the user has seen: the 4100 range clears the message notification,
 * the 8192 range the friend one.
 */
final class MessageEventListener implements EventListener {
	final ChatService owner;

	MessageEventListener(ChatService owner) {
		this.owner = owner;
	}

	@Override
	public void onMessage(int what, int arg1, int arg2, Object obj) {
		owner.cancelNotification(what < 8192 ? "message" : "friend");
	}
}
