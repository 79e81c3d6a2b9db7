package com.selritra.service.model;

import java.util.ArrayList;
import java.util.List;

/** A game as the floating game list shows it. */
public class AppInfo {
	public String id;
	public String name;
	public String packageName;
	public String iconUrl;
	/** The game's page, offered when it is not installed; may be empty. */
	public String detailUrl;
	public int playerCount;
	/** Shown on the folded row instead of the plain "expand" label when set. */
	public String expandText;
	public List<GameFunction> functions = new ArrayList<GameFunction>();
}
