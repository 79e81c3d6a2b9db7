package com.selritra.ui.view.manager;

/** Told when the slide-out of a HorizontalAnimLayout has finished, just before it is dismissed. */
public interface SwipeFinishedListener {
	void onSwipeFinished();
}
