/*
 * When a message with what == 1 arrives, clears the GlobalApplication handler and calls
 * submitReply on the panel. Null messages and other codes do nothing.
 */
package com.beldavio.mfzs.utils.board;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.GlobalApplication;

final class ReplyHandler2 extends Handler {
    final TopicDetailPanel host;

    ReplyHandler2(TopicDetailPanel host) {
        this.host = host;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if ((msg != null) && (msg.what == 1)) {
            GlobalApplication.clearHandler();
            this.host.submitReply();
        }
    }

}
