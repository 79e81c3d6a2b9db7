package com.beldavio.mfzs.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/** Counts the sign's characters as they are typed. */
final class SignTextWatcher implements TextWatcher {
	final ModifySignDialog owner;

	SignTextWatcher(ModifySignDialog owner) {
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
		owner.wordCountView.setText(String.valueOf(s.length()));
	}
}
