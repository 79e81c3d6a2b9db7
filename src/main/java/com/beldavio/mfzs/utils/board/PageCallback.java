package com.beldavio.mfzs.utils.board;

import java.util.ArrayList;

/**
 * Takes a loaded page of a list; data is null when the page failed.
 */
public interface PageCallback {
	void onPageLoaded(int page, ArrayList data);
}
