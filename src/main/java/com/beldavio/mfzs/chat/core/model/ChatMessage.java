package com.beldavio.mfzs.chat.core.model;

/**
 * One message of the floating chat (its cells and ChatService), not chat.ChatMessage's row: its
 * own type codes and send states.
 */
public class ChatMessage {
	public ChatUser user;
	/** 1 text, 2 voice, 3 picture, 4 link. */
	public int type;
	/** Milliseconds. */
	public long time;
	/** The text, or the URL of the picture or voice. */
	public String content;
	/** A picture or voice sent from this device. */
	public String localPath;
	/** Voice length in seconds. */
	public int duration;
	/** 0 sent, 1 sending, 2 failed. */
	public int sendStatus;
	/** What a notice about it says, e.g. a friend request's text. */
	public String title;
}
