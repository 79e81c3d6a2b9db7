package com.beldavio.mfzs.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The clear button shows only while there is text to clear. */
final class InputTextWatcher implements TextWatcher {
	final InputDialog owner;

	InputTextWatcher(InputDialog owner) {
		this.owner = owner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
