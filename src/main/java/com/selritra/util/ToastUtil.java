package com.selritra.util;

import android.widget.Toast;

import com.selritra.core.AppContext;

public final class ToastUtil {

	private ToastUtil() {
	}

	/** A short toast on the application context, so it shows over any screen or floating window. */
	public static void show(String text) {
		Toast.makeText(AppContext.context, text, Toast.LENGTH_SHORT).show();
	}
}
