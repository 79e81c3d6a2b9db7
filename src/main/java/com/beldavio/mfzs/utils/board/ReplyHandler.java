/*
 * Holds one Conversation reply and sends it through sendWithLoginCheck when a message with what ==
 * 1 arrives.
 */
package com.beldavio.mfzs.utils.board;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.model.Conversation;

final class ReplyHandler extends Handler {
    final ReplyDetailView host;
    final Conversation reply;

    ReplyHandler(ReplyDetailView host, Conversation reply) {
        this.host = host;
        this.reply = reply;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Null messages and any other code are ignored. The GlobalApplication handler is cleared
        // before sending.
        if (msg != null && msg.what == 1) {
            GlobalApplication.clearHandler();
            this.host.sendWithLoginCheck(this.reply);
        }
    }
}
