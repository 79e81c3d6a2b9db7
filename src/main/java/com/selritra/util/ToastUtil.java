package com.selritra.util;

import com.beldavio.mfzs.utils.ToastUtils;

public final class ToastUtil {

	private ToastUtil() {
	}

	/** A short toast on the application context, so it shows over any screen or floating window. */
	public static void show(String text) {
		ToastUtils.show(text);
	}
}
