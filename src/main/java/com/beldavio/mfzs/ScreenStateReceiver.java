package com.beldavio.mfzs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen on polls the foreground app every 2 s, screen off every 60 s.
 */
final class ScreenStateReceiver extends BroadcastReceiver {
	final Mser service;

	ScreenStateReceiver(Mser service) {
		this.service = service;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
			service.startPolling(2000L);
		} else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			service.startPolling(60000L);
		}
	}
}
