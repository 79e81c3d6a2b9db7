package com.selritra.ui.widget;

/** Asked by DMScrollLoadListView to load when it rests at its top; call resetHeader when done. */
public interface ScrollLoadListener {
	void onScrollLoad();
}
