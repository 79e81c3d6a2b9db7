/*
 * Opens the settings screen, logs the ActionView_Sheet_Setting event with the panel's app info and
 * closes all panels, in that order.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.Navigator;

final class SettingsClickListener implements View.OnClickListener {

    final ActionsPanel panel;

    SettingsClickListener(ActionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openSettings(panel.context);
        Analytics
        .trackEvent(panel.context, "ActionView_Sheet_Setting",
                panel.appInfo, panel.info, null);
        panel.closeAll();
    }
}
