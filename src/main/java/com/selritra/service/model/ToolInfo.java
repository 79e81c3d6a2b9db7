package com.selritra.service.model;

/** A helper app offered for a game (game tools page). */
public class ToolInfo {
	public String name;
	public String desc;
	public String iconUrl;
	public String packageName;
	public String downloadUrl;
	/** 0 downloading, 2 not downloaded, 6 waiting to start. */
	public int downloadState = 2;
	/** Percent downloaded. */
	public int progress;
}
