package com.selritra.service.model;

/** A user found by a search or asking to be a friend. */
public class FriendItem {
	public String id;
	public String name;
	public String avatarUrl;
}
