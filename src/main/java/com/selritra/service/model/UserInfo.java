package com.selritra.service.model;

/** A user as the friend and search lists show one. */
public class UserInfo {
	public String nickname;
	public String avatarUrl;
}
