/*
 * Follows the same flow as the QQ listener but uses WeiboLoginTask. It logs the click, stores a
 * new task built from loginInfo in the activity's loginTask, and executes it with true.
 */
package com.beldavio.mfzs.activity;

import android.view.View;

import com.beldavio.mfzs.login.WeiboLoginTask;
import com.beldavio.mfzs.utils.Analytics;

final class SelectLoginWeiboListener implements View.OnClickListener {

	final SelectLoginActivity activity;
	
	SelectLoginWeiboListener(
			final SelectLoginActivity activity) {
		this.activity = activity;
	}
	
	//点击微博
	@Override
	public final void onClick(View v) {
		Analytics.logEvent(activity, "SelectLogin_Click_WeiboLogin");
		activity.loginTask = new WeiboLoginTask(activity, activity.loginInfo);
		activity.loginTask.execute(true);
	}
	
}
