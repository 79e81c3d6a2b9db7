package com.beldavio.mfzs.actionview;

import android.view.View;

/**
 * The save tool's boosters button: rewrites the game's save in mode 2.
 */
final class BoosterClickListener implements View.OnClickListener {
    final CcUtilView view;

    BoosterClickListener(CcUtilView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.startThirdPluginTask();
    }
}
