package com.beldavio.mfzs.ui;

import android.app.Dialog;
import android.view.View;

import com.beldavio.mfzs.ui.dialog.DialogClickListener;

/** "Log in now?" answered no. */
final class LoginCancelListener implements DialogClickListener {
	final ChatFootLayout owner;

	LoginCancelListener(ChatFootLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v, Dialog dialog) {
		dialog.dismiss();
	}
}
