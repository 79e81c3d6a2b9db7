package com.beldavio.mfzs.actionview;

import android.view.View;

/** The header's back button closes the chat. */
final class HeaderLeftClickListener implements View.OnClickListener {
    final ChatActionView owner;

    HeaderLeftClickListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.close();
    }
}
