package com.beldavio.mfzs.actionview;

import android.view.View;

/**
 * Reloads the panel data through showData; the panel stays open.
 */
final class SettingsRetryClickListener implements View.OnClickListener {

    final ActionsPanel panel;

    SettingsRetryClickListener(ActionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        panel.showData();
    }
}
