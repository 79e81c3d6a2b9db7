/*
 * Button listener that passes its panel to the static ActionsPanel.optimizeMemory and does nothing
 * else on a tap.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

/**
 * Frees memory (ActionsPanel.optimizeMemory); the panel stays open.
 */
final class SettingsRetryClickListener implements View.OnClickListener {

    final ActionsPanel panel;

    SettingsRetryClickListener(ActionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        ActionsPanel.optimizeMemory(panel);
    }
}
