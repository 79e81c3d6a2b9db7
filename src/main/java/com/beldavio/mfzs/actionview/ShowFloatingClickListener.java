/*
 * On a tap, saves the panel's package state with flag false, calls StandOutWindow.a for
 * FloatingViewNew and closes all panels 200 ms later through ShowFloatingDismissRunnable. Unlike
 * the close listeners, it logs no analytics event.
 */
package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.view.View;

import com.beldavio.mfzs.FloatingViewNew;
import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.utils.BuildPropStore;

import wei.mark.standout.StandOutWindow;

final class ShowFloatingClickListener implements View.OnClickListener {

    final ActionsPanel panel;

    ShowFloatingClickListener(ActionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        BuildPropStore.save(panel.context, panel.info, false);
        StandOutWindow.a(GlobalApplication.instance, FloatingViewNew.class);
        new Handler().postDelayed(new ShowFloatingDismissRunnable(this), 200);
    }
}
