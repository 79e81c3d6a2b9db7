package com.beldavio.mfzs.actionview;

import android.view.View;

/** Sends the typed text; the box empties once the text went out. */
final class SendClickListener implements View.OnClickListener {
    final ChatActionView owner;

    SendClickListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.checkCanSend()) {
            long sent = owner.lastSendTime;
            owner.sendText();
            if (owner.lastSendTime != sent) {
                owner.inputEdit2.setText("");
            }
        }
    }
}
