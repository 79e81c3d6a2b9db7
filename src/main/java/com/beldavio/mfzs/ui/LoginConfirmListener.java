package com.beldavio.mfzs.ui;

import android.app.Dialog;
import android.view.View;

import com.beldavio.mfzs.ui.dialog.DialogClickListener;
import com.beldavio.mfzs.utils.Navigator;

/** "Log in now?" answered yes: the sign-in screen opens. */
final class LoginConfirmListener implements DialogClickListener {
	final ChatFootLayout owner;

	LoginConfirmListener(ChatFootLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v, Dialog dialog) {
		dialog.dismiss();
		Navigator.openSelectLogin(owner.getContext(), false);
	}
}
