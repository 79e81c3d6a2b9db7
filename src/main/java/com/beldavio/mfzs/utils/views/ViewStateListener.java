package com.beldavio.mfzs.utils.views;

/**
 * What a VerticalScrollView tells its host: the end of the list came into view, or the user
 * dragged the list.
 */
public interface ViewStateListener {
	void onReachBottom();

	void onScroll();
}
