/*
 * Acts as the OK action of the confirm dialog that SettingFloatingOpenListener shows while an
 * app's floating window is on. It reuses that parent's activity, AppInfo and row holder. It sets
 * toggle to "0", saves the AppInfo, switches the row icon to ico_choose, and broadcasts TOGGLE_APP
 * with the package and the new toggle value.
 */
package com.beldavio.mfzs.activity;

import android.content.Intent;
import android.view.View;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AppUtils;

final class SettingFloatingCloseListener implements View.OnClickListener {

	final SettingFloatingOpenListener parent;
	
	SettingFloatingCloseListener(final SettingFloatingOpenListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(View v) {
		Analytics.logEvent(parent.activity, "Floatingset_Click_close_floating");
		parent.app.toggle = "0";
		AppUtils.saveAppInfo(parent.activity, parent.app);
		parent.holder.toggle.setBackgroundResource(R.drawable.ico_choose);
		Intent intent = new Intent("com.beldavio.mfzs.action.TOGGLE_APP");
		intent.putExtra("EXTRA_MSG_PACKAGE", parent.app.pkg);
		intent.putExtra("EXTRA_MSG_TOGGLE", parent.app.toggle);
		GlobalApplication.instance.sendBroadcast(intent);
	}
	
}
