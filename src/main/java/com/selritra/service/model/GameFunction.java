package com.selritra.service.model;

/** One entry of a game's function grid. */
public class GameFunction {
	/** 1 chat, 2 gifts, 3 guide, 4 tools, 5 forum, 7 user; others open a generic page. */
	public int type;
	public String title;
	public String iconUrl;
	/** The chat room of a type 1 function. */
	public String chatId;
	/** What the function's page loads, e.g. its URL. */
	public String extra;
	public boolean hasNew;
	public long lastClickTime;
}
