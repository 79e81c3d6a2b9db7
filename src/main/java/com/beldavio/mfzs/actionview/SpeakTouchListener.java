package com.beldavio.mfzs.actionview;

import android.view.MotionEvent;
import android.view.View;

/** Hold to talk: pressing starts a voice clip, letting go ends and sends it. */
final class SpeakTouchListener implements View.OnTouchListener {
    final ChatActionView owner;

    SpeakTouchListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (owner.checkCanSend()) {
                    owner.startRecording();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                owner.stopRecordingMessage();
                return true;
            default:
                return false;
        }
    }
}
