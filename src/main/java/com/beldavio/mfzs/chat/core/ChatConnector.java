package com.beldavio.mfzs.chat.core;

import org.jivesoftware.smack.XMPPConnection;

/**
 * The chat connection of the signed-in user, as the chat service (xmpp.muc.XmppService) opens it;
 * while it is up, news comes over it and ChatService does not poll.
 */
public final class ChatConnector {

	private static ChatConnector instance;

	/** Null until the chat signs in. */
	public volatile XMPPConnection connection;

	public static synchronized ChatConnector getInstance() {
		if (instance == null) {
			instance = new ChatConnector();
		}
		return instance;
	}
}
