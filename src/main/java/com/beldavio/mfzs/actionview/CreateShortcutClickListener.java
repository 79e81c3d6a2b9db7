/*
 * Asks for confirmation before creating a home-screen shortcut for the owner's app. The icon is
 * kept here so the confirm handler can pass it on.
 */
package com.beldavio.mfzs.actionview;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.dialog.ConfirmDialog;
import com.beldavio.mfzs.utils.AppUtils;

final class CreateShortcutClickListener implements View.OnClickListener {
  final MFWebActionView owner;
  final Drawable icon;

  CreateShortcutClickListener(MFWebActionView webActionView, Drawable drawable) {
    owner = webActionView;
    icon = drawable;
  }

  @Override
  public final void onClick(View v) {
    ConfirmDialog dialog = new ConfirmDialog(owner.context);
    // The window type is set before show because it applies when the dialog's window is added.
    dialog.getWindow().setType(AppUtils.overlayWindowType());
    dialog.setMessage(R.string.create_shortcut_desc);
    dialog.setPositiveButton(R.string.create_shortcut,
             new ShortcutConfirmClickListener(this));
    dialog.setNegativeButton(R.string.no,
             null);
    dialog.show();
  }
}
