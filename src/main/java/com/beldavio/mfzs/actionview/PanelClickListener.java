package com.beldavio.mfzs.actionview;

import android.view.View;

/** A tap on the chat page (not outside it) only closes the keyboard and panels. */
final class PanelClickListener implements View.OnClickListener {
    final ChatActionView owner;

    PanelClickListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hideKeyboardAndPanels();
    }
}
