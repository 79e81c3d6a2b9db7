package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

/** Back on the page closes its open panel (ChatActionView.onKeyDown). */
final class EmptyEditKeyListener implements View.OnKeyListener {
    final ChatActionView owner;

    EmptyEditKeyListener(ChatActionView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && owner.onKeyDown(keyCode, event);
    }
}
