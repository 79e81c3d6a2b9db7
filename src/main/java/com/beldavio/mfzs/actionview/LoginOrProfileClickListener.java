/*
 * Opens the menu item's URL for a logged-in user, or starts the login flow otherwise. The
 * logged-out branch also saves package state with flag false, calls StandOutWindow.a for
 * FloatingViewNew and closes all panels 200 ms later through LoginDismissRunnable.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.beldavio.mfzs.FloatingViewNew;
import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.model.MenuItem;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.BuildPropStore;
import com.beldavio.mfzs.utils.Navigator;

import wei.mark.standout.StandOutWindow;

final class LoginOrProfileClickListener implements View.OnClickListener {

    final ActionsPanel panel;

    final MenuItem item;

    LoginOrProfileClickListener(ActionsPanel panel, MenuItem item) {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // When logged in, item.url goes to Navigator.openWebPage and the panel stays open.
        if (AccountUtils.isLoggedIn()) {
            String url = item.url;
            Context context = this.panel.context;
            Navigator.openWebPage(item.url);
        } else {
            Navigator.requireLogin(this.panel.context);
            BuildPropStore.save(this.panel.context,
                panel.info, false);
            StandOutWindow
            .a(GlobalApplication.instance, FloatingViewNew.class);
            // Unlike ProfileClickListener, which calls closeAll at once, this branch closes the
            // panels only after the 200 ms delay.
            new Handler()
            .postDelayed(new LoginDismissRunnable(this), 200);
        }
    }
}
