/*
 * Task callback where both outcomes show the chat view again. On success, the result is cast to a
 * String id, passed to sendImage, and a Chat_View_Send_Screen event is logged.
 */
package com.beldavio.mfzs.actionview;

import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.Analytics;

final class SendMessageCallback extends TaskListener {
    final ChatActionView fragment;

    SendMessageCallback(ChatActionView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSucceed(Object data) {
        fragment.show();
        String id = (String) data;
        fragment.sendImage(id);
        Analytics.onEvent(fragment.context2, "Chat_View_Send_Screen");
    }

    @Override
    public final void onFailed(Throwable error) {
        fragment.show();
    }
}
