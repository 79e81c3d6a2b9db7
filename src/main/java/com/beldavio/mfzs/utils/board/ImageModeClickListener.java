/*
 * Records the TopicDetail_Click_butnImage analytics event and then switches the panel to image
 * input. The back key or a text-mode click returns it to text.
 */
package com.beldavio.mfzs.utils.board;

import android.view.View;

import com.beldavio.mfzs.api.MessageType;
import com.beldavio.mfzs.utils.Analytics;

final class ImageModeClickListener implements View.OnClickListener {
    final TopicDetailPanel host;

    ImageModeClickListener(TopicDetailPanel host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        Analytics.recordEvent(this.host.context, "TopicDetail_Click_butnImage");
        this.host.setInputMode(MessageType.Image);
    }
}
