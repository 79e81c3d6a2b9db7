package com.beldavio.mfzs.ui.dialog;

/** Gets the sex chosen in ModifySexDialog: 1 male, 2 female. */
public interface SexSelectListener {
	void onSexSelected(int sex);
}
