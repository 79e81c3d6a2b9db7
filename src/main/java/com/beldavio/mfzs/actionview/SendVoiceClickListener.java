package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.LogUtils;

/** Switches the input between the text box and the hold-to-talk button. */
final class SendVoiceClickListener implements View.OnClickListener {
    final ChatActionView owner;

    SendVoiceClickListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        boolean toVoice = owner.speakButton.getVisibility() != View.VISIBLE;
        owner.hideKeyboardAndPanels();
        owner.speakButton.setVisibility(toVoice ? View.VISIBLE : View.GONE);
        owner.inputEdit2.setVisibility(toVoice ? View.GONE : View.VISIBLE);
        owner.sendButton.setVisibility(toVoice ? View.GONE : View.VISIBLE);
        if (!toVoice) {
            LogUtils.show(owner.context2, owner.inputEdit2);
        }
    }
}
