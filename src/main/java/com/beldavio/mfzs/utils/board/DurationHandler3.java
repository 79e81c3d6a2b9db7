/*
 * Shows a recording duration on the TopicDetailPanel. Each message carries a "duration" int in its
 * data bundle, which is formatted through audio_format into durationText.
 */
package com.beldavio.mfzs.utils.board;

import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.R;

final class DurationHandler3 extends Handler {
    final TopicDetailPanel host;

    DurationHandler3(TopicDetailPanel host) {
        this.host = host;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A missing key gives 0, so the label then shows zero.
        int duration = msg.getData().getInt("duration");
        this.host.durationText.setText(String.format(this.host.context.getString(R.string.audio_format), Integer.valueOf(duration)));
    }

}
