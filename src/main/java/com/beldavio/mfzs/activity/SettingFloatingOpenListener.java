/*
 * Toggles the floating-window setting for one app row in SettingActivity. When AppInfo reports the
 * setting on, turning it off needs confirmation through a ConfirmDialog, whose OK button runs a
 * SettingFloatingCloseListener bound to this listener. When it is off, it turns on at once. Both
 * paths keep the saved toggle, the row icon and a TOGGLE_APP broadcast carrying the package and
 * toggle value in step.
 */
package com.beldavio.mfzs.activity;

import android.content.Intent;
import android.view.View;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.dialog.ConfirmDialog;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AppUtils;

final class SettingFloatingOpenListener implements View.OnClickListener {

	final SettingActivity activity;
	final AppInfo app;
	final SettingViewHolder holder;
	
	SettingFloatingOpenListener(
			final SettingActivity activity,
			final AppInfo app,
			final SettingViewHolder holder) {
		this.activity = activity;
		this.app = app;
		this.holder = holder;
	}
	
	//点击浮动窗
	@Override
	public final void onClick(View v) {
		if (app.isToggleOn()) {
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setPositiveButton(R.string.ok,
					new SettingFloatingCloseListener(this));
			// Cancel has no listener, so only OK goes on to change the setting.
			dialog.setNegativeButton(R.string.cancel, null);
			String m = activity.getString(
					R.string.close_wanyou_dialog, app.name);
			dialog.setMessage(m);
			dialog.show();
		} else {
			Analytics.logEvent(activity, "Floatingset_Click_open_floating");
			// The on value is the string "1", and the close path writes "0".
			app.toggle = "1";
			AppUtils.saveAppInfo(activity, app);
			holder.toggle.setBackgroundResource(R.drawable.ico_choose_p);
			Intent intent = new Intent("com.beldavio.mfzs.action.TOGGLE_APP");
			intent.putExtra("EXTRA_MSG_PACKAGE", app.pkg);
			intent.putExtra("EXTRA_MSG_TOGGLE", app.toggle);
			GlobalApplication.instance.sendBroadcast(intent);
		}
	}
	
}
