package com.beldavio.mfzs.actionview;

import android.view.View;

/** The header's "more" button: back to the game's panel of actions the chat was opened from. */
final class HeaderRightClickListener implements View.OnClickListener {
    final ChatActionView owner;

    HeaderRightClickListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ActionsPanel panel = owner.listener;
        owner.hide(true);
        if (panel != null) {
            panel.show();
        }
    }
}
