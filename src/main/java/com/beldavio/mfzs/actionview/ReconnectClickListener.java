package com.beldavio.mfzs.actionview;

import android.view.View;

/** The status icon after a failure: connects anew and joins the chat again. */
final class ReconnectClickListener implements View.OnClickListener {
    final ChatActionView owner;

    ReconnectClickListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.xmppService != null) {
            owner.xmppService.reset();
        }
        owner.connectRoom();
    }
}
