package com.beldavio.mfzs.actionview;

import android.view.View;

/**
 * The save tool's lives button: rewrites the game's save in mode 0.
 */
final class LifeClickListener implements View.OnClickListener {
    final CcUtilView view;

    LifeClickListener(CcUtilView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.startFirstPluginTask();
    }
}
