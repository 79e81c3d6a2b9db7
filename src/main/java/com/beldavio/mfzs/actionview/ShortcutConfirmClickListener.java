/*
 * Confirm handler for the shortcut dialog. Owner fields are read at click time, so the shortcut
 * uses the package, version and version name current then, plus the icon kept by the first
 * listener. The success toast is posted whenever createShortcut returns without throwing.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.LogUtils;

final class ShortcutConfirmClickListener implements View.OnClickListener {
  final CreateShortcutClickListener parent;

  ShortcutConfirmClickListener(CreateShortcutClickListener createShortcutClickListener) {
    parent = createShortcutClickListener;
  }

  @Override
  public final void onClick(View v) {
    Analytics.onEvent(parent.owner.context,
                "WalkActivity_Click_create_shortcut");

    LogUtils.createShortcut(parent.owner.context,
               parent.owner.packageName,
               parent.owner.version,
               parent.owner.versionName,
               parent.icon);

    parent.owner.postStringResource(R.string.create_shortcut_ssucceed);
  }
}
