package com.selritra.util;

import com.beldavio.mfzs.utils.CameraUtils;

public final class SdCardUtil {

	private SdCardUtil() {
	}

	/** True when external storage can be written. */
	public static boolean isMounted() {
		return CameraUtils.isSdCardAvailable();
	}
}
