/*
 * Key listener that runs the same sequence as ShowFloatingClickListener when Back is pressed: save
 * with flag false, StandOutWindow.a, then a delayed closeAll.
 */
package com.beldavio.mfzs.actionview;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.beldavio.mfzs.FloatingViewNew;
import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.utils.BuildPropStore;

import wei.mark.standout.StandOutWindow;

final class ShowFloatingKeyListener implements View.OnKeyListener {

    final ActionsPanel panel;

    ShowFloatingKeyListener(ActionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Back triggers it, so one press runs the sequence once and the
        // matching ACTION_UP is ignored.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                BuildPropStore.save(panel.context, panel.info, false);
                StandOutWindow.a(GlobalApplication.instance, FloatingViewNew.class);
                new Handler().
                postDelayed(new ShowFloatingKeyDismissRunnable(this), 200);
            }
        }
        // Returning false leaves every event unconsumed, so other handlers still receive Back and
        // all other keys.
        return false;
    }
}
