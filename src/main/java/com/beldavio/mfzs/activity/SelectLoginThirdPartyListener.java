/*
 * Starts a LoginChecker task with the activity's loginInfo on click and stores it in loginTask.
 * Unlike the other login buttons, it logs no analytics event.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.login.LoginChecker;

final class SelectLoginThirdPartyListener implements View.OnClickListener {

	final SelectLoginActivity activity;
	
	SelectLoginThirdPartyListener(
			final SelectLoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.loginTask = new LoginChecker(activity, activity.loginInfo);
		activity.loginTask.execute(true);
	}
	
}
