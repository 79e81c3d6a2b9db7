/*
 * Logs an analytics event and switches the panel to image mode, which calls hideSoftInput and
 * shows the image toolbar.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.api.MessageType;
import com.beldavio.mfzs.utils.Analytics;

final class ImageClickListener implements View.OnClickListener {
    final NewTopicPanel panel;

    ImageClickListener(NewTopicPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Analytics.onEvent(panel.context,
                "TopicDetail_Click_butnImage");
        panel.setInputMode(MessageType.Image);
    }
}
