package com.beldavio.mfzs.utils.board;

import com.beldavio.mfzs.utils.BuildPropStore;

/**
 * The board state kept for the signed-in user.
 */
public final class SessionManager {
	private SessionManager() {
	}

	/** Another account signed in: the fans board's cached rank header was the previous one's. */
	public static void clear() {
		BuildPropStore.saveBoardJson(null);
	}
}
