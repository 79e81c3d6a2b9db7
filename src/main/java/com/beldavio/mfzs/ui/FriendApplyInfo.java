package com.beldavio.mfzs.ui;

import com.selritra.service.model.FriendItem;

/** A friend request, sent or received by the signed-in user. */
public class FriendApplyInfo {
	/** The other user. */
	public FriendItem user;
	/** What the request says. */
	public String message;
	/** Who sent it. */
	public int senderId;
	/** 0 waiting, otherwise accepted. */
	public int status;
}
