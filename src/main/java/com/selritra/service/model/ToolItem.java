package com.selritra.service.model;

/** A helper app offered in the floating tools list. */
public class ToolItem {
	public String name;
	public String description;
	public String iconUrl;
	public String packageName;
	public String downloadUrl;
	/** 0 downloading, 2 not downloaded, 6 waiting to start. */
	public int status = 2;
	/** Percent downloaded. */
	public int progress;
}
