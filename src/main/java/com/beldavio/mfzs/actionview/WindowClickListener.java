package com.beldavio.mfzs.actionview;

import android.view.View;

/**
 * A tap outside the save tool's panel closes it and brings the floating icon back.
 */
final class WindowClickListener implements View.OnClickListener {
    final CcUtilView view;

    WindowClickListener(CcUtilView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.closeAll();
    }
}
