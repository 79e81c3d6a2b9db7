package com.beldavio.mfzs.chat.core;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.chat.core.model.ChatMessage;
import com.beldavio.mfzs.chat.core.model.IncomingMessage;
import com.beldavio.mfzs.utils.NotifierItem;
import com.selritra.core.AppContext;
import com.selritra.service.logic.ChatSession;

import org.jivesoftware.smack.XMPPConnection;

import java.util.List;
import java.util.TimerTask;

/**
 * On the service's timer: asks the server for the signed-in user's reminders (friend requests,
 * room and guild news) and hands each new one to the service's event handler.
 */
final class PollTask extends TimerTask {
	/** NotifierItem type of a friend request among the reminders. */
	static final int FRIEND = 15;

	final ChatService owner;

	PollTask(ChatService owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// A guest has nothing to ask for, and an open chat connection brings the news itself
		XMPPConnection connection = ChatConnector.getInstance().connection;
		if (!ChatSession.getInstance().isLoggedIn() || (connection != null && connection.isConnected())) {
			return;
		}
		List<NotifierItem> reminders;
		try {
			reminders = ApiClient.getInstance(AppContext.context).getReminders();
		} catch (Exception e) {
			// offline: the next run asks again
			return;
		}
		for (NotifierItem item : owner.sessionManager.update(reminders)) {
			if (item.type == FRIEND) {
				ChatMessage contact = new ChatMessage();
				contact.title = item.content;
				owner.eventListener.onFriendApply(contact);
			} else {
				IncomingMessage msg = new IncomingMessage();
				msg.body.type = 1;
				msg.body.content = item.content;
				msg.body.sender.name = item.title;
				owner.eventListener.onMessage(msg);
			}
		}
	}
}
