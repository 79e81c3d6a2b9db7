/*
 * On a tap, logs the close event, saves the panel's package state through BuildPropStore with flag
 * true, calls StandOutWindow.a for FloatingViewNew and closes all panels 200 ms later through
 * CloseFloatingDismissRunnable.
 */
package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.view.View;

import com.beldavio.mfzs.FloatingViewNew;
import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.BuildPropStore;

import wei.mark.standout.StandOutWindow;

final class CloseFloatingClickListener implements View.OnClickListener {

    final ActionsPanel panel;

    CloseFloatingClickListener(ActionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Analytics.trackEvent(this.panel.context,
                "ActionView_click_butn_close",
                this.panel.appInfo, panel.info, null);
        BuildPropStore.save(this.panel.context,
                panel.info, true);
        StandOutWindow
        .a(GlobalApplication.instance, FloatingViewNew.class);
        // new Handler() binds to the looper of the thread handling the click, so closeAll later
        // runs on that same thread.
        new Handler()
        .postDelayed(new CloseFloatingDismissRunnable(this), 200);
    }
}
