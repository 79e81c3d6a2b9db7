package com.selritra.util;

import android.os.Environment;

public final class SdCardUtil {

	private SdCardUtil() {
	}

	/** True when external storage can be written. */
	public static boolean isMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
