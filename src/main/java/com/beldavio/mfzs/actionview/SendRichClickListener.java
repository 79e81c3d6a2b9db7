package com.beldavio.mfzs.actionview;

import android.view.View;

/** The emoji-faced button opens or closes the media panel (emoji, picture, screenshot). */
final class SendRichClickListener implements View.OnClickListener {
    final ChatActionView owner;

    SendRichClickListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.setupRichTask();
    }
}
