package com.selritra.util;

import android.content.Intent;

import com.selritra.core.AppContext;

public final class AppLauncher {

	private AppLauncher() {
	}

	/** Starts the app's launcher screen; an app without one (or not installed) is left alone. */
	public static void launch(String packageName) {
		Intent intent = AppContext.context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			AppContext.context.startActivity(intent);
		}
	}
}
