/*
 * Runs the same three steps as SettingsClickListener: opens settings, logs
 * ActionView_Sheet_Setting, then closes all panels.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.Navigator;

final class SettingsTrackClickListener implements View.OnClickListener {

    final ActionsPanel panel;

    SettingsTrackClickListener(ActionsPanel panel) {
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
