package com.beldavio.mfzs.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's send key works as the send button, login check included. */
final class EditorActionListener implements TextView.OnEditorActionListener {
	final ChatFootLayout owner;

	EditorActionListener(ChatFootLayout owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId != EditorInfo.IME_ACTION_SEND) {
			return false;
		}
		owner.onClick(owner.sendButton);
		return true;
	}
}
