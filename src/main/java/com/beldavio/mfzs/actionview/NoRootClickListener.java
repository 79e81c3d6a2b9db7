/*
 * Shows a toast, opens the system date settings and hides the panel.
 */
package com.beldavio.mfzs.actionview;

import android.content.Intent;
import android.view.View;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.Navigator;

final class NoRootClickListener implements View.OnClickListener {

	final CcUtilView parent;

	NoRootClickListener(CcUtilView l) {
		parent = l;
	}

	@Override
	public final void onClick(View v) {
		Navigator.showToastResource(R.string.cc_noroot_toast);
		Intent i = new Intent("android.settings.DATE_SETTINGS");
		// The new-task flag is needed because the activity is started from the application object,
		// not from an activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		GlobalApplication.instance.startActivity(i);
		// the panel would cover the settings
		parent.hide();
	}
}
