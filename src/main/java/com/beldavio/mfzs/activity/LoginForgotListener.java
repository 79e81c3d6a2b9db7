package com.beldavio.mfzs.activity;

import android.view.View;

final class LoginForgotListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginForgotListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.openRetrievePassword();
	}
}
