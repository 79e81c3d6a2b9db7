/*
 * Opens the account login screen. It logs the click, then calls Navigator.openLogin with false as
 * the first flag (the mail-register listener passes true) and the activity's returnToMain.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.Navigator;

final class SelectLoginUserListener implements View.OnClickListener {

	final SelectLoginActivity activity;
	
	SelectLoginUserListener(
			final SelectLoginActivity activity) {
		this.activity = activity;
	}
	
	//点击账号
	@Override
	public final void onClick(View v) {
		Analytics.logEvent(activity, "SelectLogin_Click_User_Login");
		Navigator.openLogin(activity, false, activity.returnToMain);
	}
	
}
