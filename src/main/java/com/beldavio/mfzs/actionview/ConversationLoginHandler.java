package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.GlobalApplication;

/**
 * The login from the floating reply detail ended: the view shows again, with its input if signed in.
 */
final class ConversationLoginHandler extends Handler {
	final ConversationActionView owner;

	ConversationLoginHandler(ConversationActionView owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		GlobalApplication.clearHandler();
		owner.show();
		owner.detail.updateLoginState();
	}
}
