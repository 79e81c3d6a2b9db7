package com.beldavio.mfzs.chat.core;

import com.beldavio.mfzs.chat.core.model.ChatMessage;
import com.beldavio.mfzs.chat.core.model.IncomingMessage;

/** Gets the news PollTask finds; called on the poll's thread. */
interface ChatEventHandler {
	/** Someone asks to be a friend; contact.title says so. */
	void onFriendApply(ChatMessage contact);

	void onMessage(IncomingMessage msg);
}
