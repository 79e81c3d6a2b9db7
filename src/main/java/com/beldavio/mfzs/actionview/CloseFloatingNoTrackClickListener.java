/*
 * Runs the same steps as CloseFloatingClickListener except that BuildPropStore.save gets false: it
 * logs the close event, saves, calls StandOutWindow.a for FloatingViewNew, then closes all panels
 * after 200 ms.
 */
package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.view.View;

import com.beldavio.mfzs.FloatingViewNew;
import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.BuildPropStore;

import wei.mark.standout.StandOutWindow;

final class CloseFloatingNoTrackClickListener implements View.OnClickListener {

    final ActionsPanel panel;

    CloseFloatingNoTrackClickListener(ActionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Analytics.trackEvent(this.panel.context,
                "ActionView_click_butn_close",
                this.panel.appInfo, panel.info, null);
        // The false flag is the only thing that sets this listener apart from
        // CloseFloatingClickListener; the analytics event is logged all the same.
        BuildPropStore.save(this.panel.context,
                panel.info, false);
        StandOutWindow
        .a(GlobalApplication.instance, FloatingViewNew.class);
        new Handler()
        .postDelayed(
            new CloseFloatingNoTrackDismissRunnable(this),
            200);
    }
}
