package com.beldavio.mfzs;

import android.os.Looper;
import android.widget.Toast;

/** Tells the user the app has stopped, while the crash handler writes its log. */
final class CrashHandlerThread extends Thread {
	final CrashHandler handler;

	CrashHandlerThread(CrashHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(handler.mContext, R.string.crash_message, Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
