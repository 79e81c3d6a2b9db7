package com.selritra.ui.widget;

/** Told each scroll state change of a DMScrollLoadListView (AbsListView.OnScrollListener states). */
public interface ScrollStatusListener {
	void onScrollStateChanged(int scrollState);
}
