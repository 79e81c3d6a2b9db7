/*
 * Handles a tap on one action button of the actions panel. It clears that action's notifier entry
 * from a per-package preferences file, hides the button's badge and the panel, then starts an
 * ActionExecutor and logs an analytics event. The executor is stored on the panel, so each tap
 * replaces the panel's earlier executor reference.
 */
package com.beldavio.mfzs.actionview;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.beldavio.mfzs.ActionExecutor;
import com.beldavio.mfzs.AppInfo;
import com.beldavio.mfzs.utils.ActionButton;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AppUtils;

final class ActionButtonClickListener implements View.OnClickListener {

    final ActionsPanel panel;

    final ActionButton button;

    final AppInfo appInfo;

    ActionButtonClickListener(ActionsPanel panel, ActionButton button,
                              AppInfo appInfo) {
        this.panel = panel;
        this.button = button;
        this.appInfo = appInfo;
    }

    @Override
    public final void onClick(View v) {
        AppInfo info = button.getAction();
        // The file name is the prefix plus the MD5 of the panel's package, so each package has its
        // own file, and the tag below is removed only from this package's file.
        String prefName = "appexpert.pkgpref." + AppUtils.md5(panel.info.pkg);
        SharedPreferences pref = panel.getContext()
                                 .getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        String tag = AppUtils.buildNotifierTag(info.id);
        editor.remove(tag);
        // commit() writes synchronously, so the entry is gone before the badge hides and the
        // action runs.
        editor.commit();
        button.hideBadge();
        panel.hide();
        // The executor gets the appInfo passed at construction, while the notifier tag and the
        // analytics label come from the button's own action.
        panel.actionExecutor = new ActionExecutor(panel, appInfo);
        panel.actionExecutor.execute();

        // Analytics errors are caught and printed, so they cannot undo or stop the action already
        // started.
        try {
            if (panel.info != null && !TextUtils.isEmpty(panel.info.pkg)) {
                Analytics
                .trackEvent(panel.context, "ActionButton", panel.appInfo, panel.info,
                        String.valueOf(info));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
