package com.beldavio.mfzs.actionview;

import android.view.View;

/** A tap on the title goes to the newest message. */
final class HeaderCenterClickListener implements View.OnClickListener {
    final ChatActionView owner;

    HeaderCenterClickListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.scrollToBottomDelayed();
    }
}
