package com.selritra.ui.view.manager;

/** Told when a HorizontalAnimLayout has slid its activity out of sight. */
public interface SwipeDismissListener {
	void onSwipeDismiss();
}
