package com.beldavio.mfzs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Messages to Mser (action com.beldavio.mfzs.action.MSR), chosen by the MSG extra.
 */
final class MsrActionReceiver extends BroadcastReceiver {
	final Mser service;

	MsrActionReceiver(Mser service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		switch (intent.getIntExtra("MSG", 0)) {
		case 3:
			// a push notice arrived: the floating icon shows it
			Mser.hideFloatingView();
			break;
		case 13:
			// the screenshot action waits for the system screenshot
			service.showSystemScreenShotHint();
			break;
		case 15:
			// a picture of a type that can't be sent was picked
			service.showNoFileTypeHint();
			break;
		case 17:
			Mser.showToast(intent.getStringExtra("TOAST_MSG"));
			break;
		default:
			break;
		}
	}
}
