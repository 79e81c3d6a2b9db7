package com.beldavio.mfzs.actionview;

import android.view.View;

/**
 * The save tool's levels button: rewrites the game's save in mode 1.
 */
final class LevelClickListener implements View.OnClickListener {
    final CcUtilView view;

    LevelClickListener(CcUtilView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.startSecondPluginTask();
    }
}
