/*
 * Receives messages from the login prompt opened by checkTopicValid; a message whose what is 1
 * calls GlobalApplication.clearHandler, and all others are ignored.
 */
package com.beldavio.mfzs.utils.board;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.GlobalApplication;

final class LoginPromptHandler extends Handler {
    final NewTopicPanel panel;

    LoginPromptHandler(NewTopicPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg != null) {
            if (msg.what == 1) {
                GlobalApplication.clearHandler();
            }
        }
    }
}
