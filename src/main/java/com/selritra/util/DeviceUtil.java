package com.selritra.util;

import android.content.Context;
import android.os.Build;

import com.beldavio.mfzs.utils.AppUtils;

public final class DeviceUtil {

	private DeviceUtil() {
	}

	public static int dpToPx(float dp, Context context) {
		return AppUtils.dpToPx(context.getResources().getDisplayMetrics(), dp);
	}

	/**
	 * Android 4.3 and later, where a service put in the foreground with an empty notification shows
	 * a visible "running" notice, so services stay in the background there.
	 */
	public static boolean isHighVersion() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
	}

	/** View.setLayerType exists from Android 3.0. */
	public static boolean supportsLayerType() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
}
