package com.selritra.log;

import android.util.Log;

/** The library's log, written to logcat under the caller's tag. */
public final class AppLogger {

	private AppLogger() {
	}

	public static void log(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}
}
