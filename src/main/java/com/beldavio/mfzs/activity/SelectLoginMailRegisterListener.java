/*
 * Starts the mail-register path from the login chooser. After logging the click it asks Navigator
 * to open the login screen with true as the first flag, forwarding the activity's returnToMain
 * setting.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.Navigator;

final class SelectLoginMailRegisterListener implements View.OnClickListener {

	final SelectLoginActivity activity;
	
	SelectLoginMailRegisterListener(
			final SelectLoginActivity activity) {
		this.activity = activity;
	}
	
	//点击注册
	@Override
	public final void onClick(View v) {
		Analytics.logEvent(activity, "SelectLogin_Click_MailRegister");
		Navigator.openLogin(activity, true, activity.returnToMain);
	}
	
}
