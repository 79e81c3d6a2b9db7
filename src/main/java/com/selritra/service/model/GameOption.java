package com.selritra.service.model;

/** One option under an expanded game: 1 chat, 2 gift package, 3 raiders, 4 tool, 5 forum. */
public class GameOption {
	public int type;
	public String title;
	public boolean showTip;
}
