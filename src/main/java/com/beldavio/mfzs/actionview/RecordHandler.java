package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.os.Message;

/** Ends the recording on the main thread when asked to (EXTRA_STOP_RECORD). */
final class RecordHandler extends Handler {
    final ChatActionView owner;

    RecordHandler(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if ("EXTRA_STOP_RECORD".equals(msg.getData().getString("action")) && owner.voiceThread != null) {
            owner.finishRecording();
            owner.voiceThread = null;
        }
    }
}
