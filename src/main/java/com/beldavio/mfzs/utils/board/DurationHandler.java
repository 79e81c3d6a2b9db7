/*
 * Shows the recording duration on the panel: updateDuration posts a message carrying an int, and
 * this handler writes it into durationText, formatted with audio_format, on its looper thread.
 */
package com.beldavio.mfzs.utils.board;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.R;

final class DurationHandler extends Handler {
    final NewTopicPanel panel;

    DurationHandler(NewTopicPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bundle b = msg.getData();
        // A missing key reads as 0.
        int duration = b.getInt("duration");
        panel.durationText.setText(String.format(panel.context
                .getString(R.string.audio_format), duration));
    }

}
