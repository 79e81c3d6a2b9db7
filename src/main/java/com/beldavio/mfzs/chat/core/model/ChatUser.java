package com.beldavio.mfzs.chat.core.model;

/** The sender of a floating-chat message. */
public class ChatUser {
	public String nickname;
	public String avatar;
	/** 2: a signed (verified) user, shown with a badge. */
	public int signType;
}
