package com.beldavio.mfzs;

import android.os.AsyncTask;

import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.xmpp.muc.ChatProvider;
import com.beldavio.mfzs.xmpp.muc.ChatSession;
import com.beldavio.mfzs.xmpp.muc.XmppService;

/**
 * Sends a stored message of the floating chat strip to the game's room, off the main thread; with
 * no room joined it fails (1).
 */
final class SendChatTask extends AsyncTask<Object, Void, Boolean> {
	final FloatingViewNew floating;
	final ChatMessage message;

	SendChatTask(FloatingViewNew floating, ChatMessage message) {
		this.floating = floating;
		this.message = message;
	}

	@Override
	protected final Boolean doInBackground(Object... params) {
		XmppService service = floating.xmppService;
		ChatSession session = FloatingViewNew.currentChat;
		if (service == null || session == null || session.room == null) {
			ChatProvider.updateStatus(floating, message, 1);
			return false;
		}
		return service.sendMessage(session, message);
	}
}
