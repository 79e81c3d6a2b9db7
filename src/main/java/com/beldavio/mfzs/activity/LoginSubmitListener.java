package com.beldavio.mfzs.activity;

import android.view.View;

final class LoginSubmitListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginSubmitListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.submit();
	}
}
