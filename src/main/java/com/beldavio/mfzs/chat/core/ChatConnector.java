package com.beldavio.mfzs.chat.core;

import org.jivesoftware.smack.XMPPConnection;

/**
 * The chat connection that would bring ChatService its news; while one is up, ChatService does not
 * poll. No connection in this build carries that news (xmpp.muc.XmppService keeps its own, for the
 * rooms), so it stays null and ChatService polls.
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
