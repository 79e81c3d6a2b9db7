/*
 * Button listener that behaves the same as SettingsRetryClickListener, passing its panel to
 * ActionsPanel.optimizeMemory.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

/**
 * Frees memory (ActionsPanel.optimizeMemory); the panel stays open.
 */
final class SettingsRetryClickListener2 implements View.OnClickListener {

    final ActionsPanel panel;

    SettingsRetryClickListener2(ActionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        ActionsPanel.optimizeMemory(panel);
    }
}
