/*
 * On click it logs the event, then replaces the activity's loginTask with a new QqLoginTask built
 * from the activity's loginInfo and executes it with true. Any earlier task in that field is
 * overwritten.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.login.QqLoginTask;
import com.beldavio.mfzs.utils.Analytics;

final class SelectLoginQqListener implements View.OnClickListener {

	final SelectLoginActivity activity;
	
	SelectLoginQqListener(
			final SelectLoginActivity activity) {
		this.activity = activity;
	}
	
	//点击QQ
	@Override
	public final void onClick(View v) {
		Analytics.logEvent(activity, "SelectLogin_Click_QQLogin");
		activity.loginTask = new QqLoginTask(activity, activity.loginInfo);
		activity.loginTask.execute(true);
	}
	
}
