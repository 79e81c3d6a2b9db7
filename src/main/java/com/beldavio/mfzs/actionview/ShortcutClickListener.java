/*
 * Logs an analytics event and launches the owner's app by its package name. If the panel runs
 * inside an activity, that activity is then finished; an overlay panel stays open.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.Navigator;

final class ShortcutClickListener implements View.OnClickListener {
  final MFWebActionView owner;

  ShortcutClickListener(MFWebActionView webActionView) {
    owner = webActionView;
  }

  @Override
  public final void onClick(View v) {
    Analytics.onEvent(owner.context,
                "WalkActivity_Click_start_app_by_shortcut");

    Navigator.launchApp(owner.packageName);

    if (owner.activity != null) {
      owner.activity.finish();
    }
  }
}
