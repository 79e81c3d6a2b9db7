/*
 * Handler that writes the "duration" int from a message's data bundle into the fragment's
 * durationView, formatted with the audio_format string. A missing key reads as 0.
 */
package com.beldavio.mfzs.actionview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.beldavio.mfzs.R;

final class AudioDurationHandler extends Handler {
    final ChatActionView fragment;

    AudioDurationHandler(ChatActionView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle = msg.getData();
        int duration = bundle.getInt("duration");
        fragment.durationView.setText(String.format(fragment.context2.getString(R.string.audio_format),
                duration));
    }
}
