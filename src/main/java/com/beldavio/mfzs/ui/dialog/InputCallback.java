package com.beldavio.mfzs.ui.dialog;

/** Gets the text a dialog's user entered. */
public interface InputCallback {
	void onInput(String text);
}
