/*
 * Runs recording actions on the thread that created it in createView, chosen by the action string
 * in the message bundle. EXTRA_STOP_RECORD, posted by stopRecord at the 60-second cap, finishes
 * the recording and shows the audio_max toast with 60; EXTRA_SHOW_TOAST shows the str text.
 * Messages without an action are ignored.
 */
package com.beldavio.mfzs.utils.board;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.Navigator;

final class RecordEventHandler extends Handler {
    final NewTopicPanel panel;

    RecordEventHandler(NewTopicPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        Bundle b = msg.getData();
        String action = b.getString("action");
        if (action != null) {
            if (action.equals("EXTRA_STOP_RECORD")) {
                // 完成录音
                panel.finishRecording();
                Navigator.sendToastBroadcast(panel.context.getString(
                        R.string.audio_max, 60));
            } else if (action.equals("EXTRA_SHOW_TOAST")) {
                String s = b.getString("str");
                Navigator.sendToastBroadcast(s);
            }
        }
    }

}
