package com.beldavio.mfzs.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** With text in the box the send button takes the voice button's place, and back when it empties. */
final class ChatInputWatcher implements TextWatcher {
	final ChatFootLayout owner;

	ChatInputWatcher(ChatFootLayout owner) {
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
		boolean empty = s.length() == 0;
		owner.sendButton.setVisibility(empty ? View.GONE : View.VISIBLE);
		owner.voiceButton.setVisibility(empty ? View.VISIBLE : View.GONE);
	}
}
