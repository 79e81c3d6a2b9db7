package com.beldavio.mfzs.actionview;

import android.os.AsyncTask;

import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.xmpp.muc.ChatProvider;
import com.beldavio.mfzs.xmpp.muc.ChatSession;
import com.beldavio.mfzs.xmpp.muc.XmppService;

/** Sends a stored message to the chat off the main thread; with no chat joined it fails (1). */
final class SaveMessageTask extends AsyncTask {
    final ChatActionView owner;
    final ChatMessage message;

    SaveMessageTask(ChatActionView owner, ChatMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    protected Object doInBackground(Object... params) {
        XmppService service = owner.xmppService;
        ChatSession session = owner.mucManager;
        if (service == null || session == null || session.room == null) {
            ChatProvider.updateStatus(owner.context2, message, 1);
            return false;
        }
        return service.sendMessage(session, message);
    }
}
