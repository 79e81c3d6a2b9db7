package com.selritra.util;

import android.text.TextUtils;

public final class StringUtil {

	private StringUtil() {
	}

	/** True for null or "". */
	public static boolean isEmpty(String s) {
		return TextUtils.isEmpty(s);
	}
}
