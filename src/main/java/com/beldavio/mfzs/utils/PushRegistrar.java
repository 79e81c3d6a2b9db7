package com.beldavio.mfzs.utils;

import android.content.Context;

import com.beldavio.mfzs.bpush.PushStarter;

/**
 * After a sign-in: binds this device's push channel again, so the server learns it for the account
 * now signed in (the push service's bind result goes on through bpush.PushMessageReceiver).
 */
public final class PushRegistrar {

	private PushRegistrar() {
	}

	public static void register(Context context) {
		if (PushStarter.enabled) {
			PushStarter.startWork(context);
		}
	}
}
