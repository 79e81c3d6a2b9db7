package com.beldavio.mfzs.actionview;

import android.view.View;

/** A tap into the text box closes the panels, so the keyboard shows instead. */
final class InputClickListener implements View.OnClickListener {
    final ChatActionView owner;

    InputClickListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.closePanels();
    }
}
