package com.beldavio.mfzs.actionview;

import android.view.KeyEvent;
import android.view.View;

/**
 * Closes the view on back-key down. Both paths return false, so the event is never consumed
 * here.
 */
final class BackKeyListener implements View.OnKeyListener {
    final BaseActionView actionView;

    BackKeyListener(BaseActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            actionView.close();
            return false;
        }
        return false;
    }
}
