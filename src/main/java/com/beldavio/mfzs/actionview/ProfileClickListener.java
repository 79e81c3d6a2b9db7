/*
 * On a tap, opens the signed-in user's own profile with the string myProfile, or asks for login
 * when no one is signed in. Both branches close all panels right away.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.Navigator;

final class ProfileClickListener implements View.OnClickListener {

    final ActionsPanel panel;

    ProfileClickListener(ActionsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        if (AccountUtils.isLoggedIn()) {
            Navigator.openProfile(panel.context, AccountUtils.getUserId(),
                                  "myProfile");
            panel.closeAll();
        } else {
            Navigator.requireLogin(panel.context);
            panel.closeAll();
        }
    }
}
