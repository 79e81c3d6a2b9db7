package com.selritra.net.state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Keeps the last known network state; refresh reads it anew from the system. */
public final class NetChecker {

	private static NetState state = NetState.NET_WORK_NONE;

	private NetChecker() {
	}

	public static void refresh(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		state = info != null && info.isConnected() ? NetState.NET_WORK_OK : NetState.NET_WORK_NONE;
	}

	public static NetState getState() {
		return state;
	}
}
