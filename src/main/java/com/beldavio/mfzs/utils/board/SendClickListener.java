/*
 * Sends a text and image topic on click: logs the event, sends a logged-out user to login, and
 * otherwise builds the draft and submits it once checkTopicValid passes.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.Navigator;

final class SendClickListener implements View.OnClickListener {
    final NewTopicPanel panel;

    SendClickListener(NewTopicPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Analytics.onEvent(panel.context,
                "TopicDetail_Click_butnSend");
        if (AccountUtils.isLoggedIn()) {
            if (panel.checkTopicValid()) {
                // 初始化消息数据
                panel.draft = new Topic();
                // forum is non-null here because checkTopicValid returns true only when it is set.
                panel.draft.appId = panel.forum.appId;
                panel.draft.pkg = panel.forum.pkg;
                panel.draft.title = panel.titleEdit.getText().toString();
                panel.draft.content = panel.contentEdit.getText().toString();
                // The draft holds the panel's own imageUrls map, not a copy.
                panel.draft.files = panel.imageUrls;
                panel.submitTopic();
            }
        } else {
            Navigator.requireLogin(panel.context);
        }
    }
}
