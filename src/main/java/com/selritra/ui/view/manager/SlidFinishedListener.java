package com.selritra.ui.view.manager;

/** Told when a HorizontalAnimView has slid fully open. */
public interface SlidFinishedListener {
	void onSlidFinished();
}
