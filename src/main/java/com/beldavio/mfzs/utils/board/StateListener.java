/*
 * Connects the panel's scroll view events to its actions. Reaching the bottom loads more replies.
 * Any scroll switches input back to text mode and calls LogUtils.show on the input field.
 */
package com.beldavio.mfzs.utils.board;

import com.beldavio.mfzs.api.MessageType;
import com.beldavio.mfzs.utils.LogUtils;
import com.beldavio.mfzs.utils.views.ViewStateListener;

final class StateListener implements ViewStateListener {
    final TopicDetailPanel host;

    StateListener(TopicDetailPanel host) {
        this.host = host;
    }

    @Override
    public final void onReachBottom() {
        this.host.loadReplies();
    }

    @Override
    public final void onScroll() {
        this.host.setInputMode(MessageType.Text);
        LogUtils.show(this.host.context, this.host.inputContent);
    }

}
