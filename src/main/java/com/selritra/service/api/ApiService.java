package com.selritra.service.api;

import com.selritra.service.logic.AppRegistry;
import com.selritra.service.logic.ChatSession;

/** Readies, while the splash shows, what the floating screens read first. */
public class ApiService {

	private static ApiService instance;

	public static synchronized ApiService getInstance() {
		if (instance == null) {
			instance = new ApiService();
		}
		return instance;
	}

	/** Loads the signed-in chat user and the installed known games. */
	public void preload() {
		ChatSession.getInstance().initialize();
		AppRegistry.getInstance().reload();
	}
}
