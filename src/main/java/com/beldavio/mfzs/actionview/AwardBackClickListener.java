/*
 * Handles the header back button of an AppDetailDialog: it logs a click event against the dialog's
 * context, then closes that dialog.
 */
package com.beldavio.mfzs.actionview;

import android.view.View;

import com.beldavio.mfzs.utils.Analytics;

final class AwardBackClickListener implements View.OnClickListener {

	final AppDetailDialog activity;


	AwardBackClickListener(AppDetailDialog AppDetailDialog)
	{
		activity = AppDetailDialog;
	}

	@Override
	public final void onClick(View arg0)
	{
		Analytics.onEvent(activity.context,"AwardActionView_Click_header_back");
		activity.close();
	}
}
