/*
 * Opens a confirmation dialog for creating a shortcut. Its positive button hands off to
 * ConfirmShortcutListener, which reads this listener's webView and icon fields to build the
 * shortcut.
 */
package com.beldavio.mfzs.actionview;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.beldavio.mfzs.R;
import com.beldavio.mfzs.dialog.ConfirmDialog;
import com.beldavio.mfzs.utils.AppUtils;

final class CreateShortcutClickListener2 implements View.OnClickListener {

	final Drawable icon;

	final WebActionView webView;

	CreateShortcutClickListener2(WebActionView l, Drawable d) {
		this.webView = l;
		this.icon = d;
	}

	@Override
	public final void onClick(View v) {
		ConfirmDialog confirmdialog = new ConfirmDialog(
				webView.context);
		// An overlay window type, so the dialog can appear even when context is not an activity.
		confirmdialog.getWindow().setType(AppUtils.overlayWindowType());
		confirmdialog.setMessage(R.string.create_shortcut_desc);
		confirmdialog.setPositiveButton(R.string.create_shortcut,
				new ConfirmShortcutListener(
						this));
		// With a null listener, no action of this code is attached to the negative button.
		confirmdialog.setNegativeButton(R.string.no, null);
		confirmdialog.show();
	}
}
