package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

/** The keyboard's enter key sends the text, as the send button does. */
final class InputKeyListener implements View.OnKeyListener {
    final ChatActionView owner;

    InputKeyListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            owner.sendButton.performClick();
        }
        return true;
    }
}
