package com.selritra.ui.view.manager;

/** Told when a HorizontalAnimView has slid away to its shadow page. */
public interface DismissListener {
	void onDismiss();
}
