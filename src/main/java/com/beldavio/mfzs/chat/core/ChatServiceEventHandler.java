package com.beldavio.mfzs.chat.core;

import com.beldavio.mfzs.chat.core.model.ChatMessage;
import com.beldavio.mfzs.chat.core.model.IncomingMessage;
import com.selritra.core.event.EventBus;

/** Shows each piece of news as the service's notification and as the bubble's tip (4101, 8197). */
final class ChatServiceEventHandler implements ChatEventHandler {
	final ChatService owner;

	ChatServiceEventHandler(ChatService owner) {
		this.owner = owner;
	}

	@Override
	public void onFriendApply(ChatMessage contact) {
		owner.showFriendNotification(contact);
		EventBus.getInstance().post(8197, 0, 0, contact);
	}

	@Override
	public void onMessage(IncomingMessage msg) {
		owner.showMessageNotification(msg, null);
		EventBus.getInstance().post(4101, 0, 0, msg);
	}
}
