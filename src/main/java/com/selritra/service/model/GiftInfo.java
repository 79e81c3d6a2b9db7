package com.selritra.service.model;

/** A gift package of a game, and the user's code once taken. */
public class GiftInfo {
	public String name;
	public String desc;
	public String iconUrl;
	/** Time left to take it, as the server words it. */
	public String deadline;
	public int leftCount;
	public int totalCount;
	/** The first row of a section shows the section title. */
	public boolean showTitle;
	public String redemptionCode;
}
