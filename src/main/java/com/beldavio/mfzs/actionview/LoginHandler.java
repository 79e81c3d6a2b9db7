/*
 * Runs after login selection finishes. It clears the global handler and shows the chat view again
 * unless in fragment mode, matching the hide in CheckLoginClickListener. It then reloads messages,
 * resets the bound XMPP service, reconnects the room and sets the input hint for the new login
 * state.
 */
package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.AccountUtils;

final class LoginHandler extends Handler {
    final CheckLoginClickListener listener;

    LoginHandler(CheckLoginClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        GlobalApplication.clearHandler();
        if (!listener.fragment.fragmentMode) {
            listener.fragment.show();
        }
        listener.fragment.loadMessages();
        // xmppService stays null until XmppServiceConnection binds it; then the reset is skipped
        // and only connectRoom runs here.
        if (listener.fragment.xmppService != null) {
            // Signs in the account now current
            listener.fragment.xmppService.reset();
        }
        listener.fragment.connectRoom();
        if (listener.fragment.inputEdit2 != null) {
            if (AccountUtils.isLoggedIn()) {
                listener.fragment.inputEdit2.setHint(R.string.chat_input_hint);
            } else {
                listener.fragment.inputEdit2.setHint(R.string.chat_input_hint_logout);
            }
        }
    }
}
