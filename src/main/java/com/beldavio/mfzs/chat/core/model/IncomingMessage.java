package com.beldavio.mfzs.chat.core.model;

/** News that came in for the signed-in user, as ChatService reports it. */
public class IncomingMessage {
	public MessageBody body = new MessageBody();
}
