package com.beldavio.mfzs;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * A ringing or answered call takes the screen: every floating view is hidden. The polling alarm
 * shows the icon again once the game is back in front.
 */
final class PhoneCallListener extends PhoneStateListener {
	final Mser service;

	PhoneCallListener(Mser service) {
		this.service = service;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		if (state != TelephonyManager.CALL_STATE_IDLE) {
			Mser.stopAllViews();
		}
	}
}
