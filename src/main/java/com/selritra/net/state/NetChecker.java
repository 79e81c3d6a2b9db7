package com.selritra.net.state;

import android.content.Context;

import com.beldavio.mfzs.net.NetworkUtils;

/** Keeps the last known network state; refresh reads it anew from the system. */
public final class NetChecker {

	private static NetState state = NetState.NET_WORK_NONE;

	private NetChecker() {
	}

	public static void refresh(Context context) {
		state = NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.NONE ? NetState.NET_WORK_NONE
				: NetState.NET_WORK_OK;
	}

	public static NetState getState() {
		return state;
	}
}
