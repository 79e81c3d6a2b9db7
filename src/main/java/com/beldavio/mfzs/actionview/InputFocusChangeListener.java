package com.beldavio.mfzs.actionview;

import android.view.View;

/** Typing starts: the panels make room for the keyboard and the list goes to its end. */
final class InputFocusChangeListener implements View.OnFocusChangeListener {
    final ChatActionView owner;

    InputFocusChangeListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            owner.closePanels();
            owner.scrollToBottomDelayed();
        }
    }
}
