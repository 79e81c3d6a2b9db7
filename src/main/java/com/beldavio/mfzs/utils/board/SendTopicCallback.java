/*
 * Handles the outcome of the task started by submitTopic: shows progress while it runs; on success
 * it broadcasts the new topic, resets the panel and closes it; on failure it hides progress and
 * shows a failure toast, keeping a draft.
 */
package com.beldavio.mfzs.utils.board;

import android.content.Intent;
import android.text.TextUtils;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.api.MessageType;
import com.beldavio.mfzs.model.Topic;
import com.beldavio.mfzs.task.TaskListener;
import com.beldavio.mfzs.utils.Navigator;

// 发帖结果处理

final class SendTopicCallback extends TaskListener {
    final NewTopicPanel panel;

    SendTopicCallback(NewTopicPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onPreExecute() {
        panel.showProgress();
    }

    @Override
    public final void onSucceed(Object obj) {
        Topic msg = (Topic) obj;

        // 广播发帖成功
        Intent intent = new Intent("com.beldavio.mfzs.action.NEW_TOPIC_SUCCEED");
        intent.putExtra("EXTRA_TOPIC", msg);
        GlobalApplication.instance.sendBroadcast(intent);

        panel.hideProgress();
        Navigator.showToastResource(R.string.send_topic_succeed);

        // 清空数据
        panel.contentEdit.setText("");
        panel.pendingFile = null;
        panel.recordedFile = null;
        panel.seconds = 0;
        panel.durationText.setText("");
        // Close matches none of setInputMode's branches, so it only records the mode and leaves
        // toolbar visibility as it was.
        panel.setInputMode(MessageType.Close);
        // Read before draft is set to null below: a voice post leaves the chosen images in place,
        // while a text post clears the map and every thumbnail row.
        if (TextUtils.isEmpty(panel.draft.voicePath)) {
            panel.imageUrls.clear();
            panel.imagesContainer.removeAllViews();
        }
        panel.draft = null;
        panel.onClose();
    }

    @Override
    public final void onFailed(Throwable e) {
        try {
            panel.hideProgress();
            Navigator.showToastResource(R.string.chat_send_text_failed1);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public final void onFailedWithData(Object data) {
        // 保存草稿
        try {
            // A failure keeps the returned data as the draft. onFailed leaves the existing draft
            // unchanged.
            panel.draft = (Topic) data;
            // If data is not a Topic the cast throws before the assignment, so draft stays as it
            // was and these two calls are skipped.
            panel.hideProgress();
            Navigator.showToastResource(R.string.chat_send_text_failed1);
        } catch (Exception err) {
            err.printStackTrace();
        }
    }
}
