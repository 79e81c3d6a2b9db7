package com.beldavio.mfzs.chat.core.model;

import com.selritra.service.model.FriendItem;

/** What an IncomingMessage says, and who from. */
public class MessageBody {
	/** As ChatMessage.type: 1 text, 2 voice, 3 picture, 4 link. */
	public int type;
	public String content;
	public FriendItem sender = new FriendItem();
}
