/*
 * Repeats CloseFloatingClickListener step for step, flag true included: it logs the close event,
 * saves state, calls StandOutWindow.a for FloatingViewNew and closes all panels after a delay.
 */
package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.view.View;

import com.beldavio.mfzs.FloatingViewNew;
import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.BuildPropStore;

import wei.mark.standout.StandOutWindow;

final class CloseFloatingTrackClickListener implements View.OnClickListener {

    final ActionsPanel panel;

    CloseFloatingTrackClickListener(ActionsPanel panel) {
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
        // The 200 ms delay runs closeAll only after StandOutWindow.a has been called and this
        // click has returned.
        new Handler()
        .postDelayed(
            new CloseFloatingTrackDismissRunnable(this),
            200);
    }
}
