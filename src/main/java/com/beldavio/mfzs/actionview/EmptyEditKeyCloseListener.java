package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

/** Back on the page closes its open panel, or the chat when none is open. */
final class EmptyEditKeyCloseListener implements View.OnKeyListener {
    final ChatActionView owner;

    EmptyEditKeyCloseListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP && !owner.closePanels()) {
            owner.close();
        }
        return true;
    }
}
