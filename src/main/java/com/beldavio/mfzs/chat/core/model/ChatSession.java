package com.beldavio.mfzs.chat.core.model;

/** One conversation row of the floating chat: who, the last message and how many are unread. */
public class ChatSession {
	public String name;
	public String avatar;
	/** 2: a signed (verified) user. */
	public int signType;
	public int unreadCount;
	public ChatMessage lastMessage;
}
