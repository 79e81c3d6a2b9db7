/*
 * Holds process-wide settings as static fields: storage directories on external storage, build and
 * channel values, the last user and app ids, and the device id. initDeviceId fills deviceId with a
 * value cached in the default shared preferences. If no value is cached, it uses an MD5 of the
 * Android ID and caches that. When neither exists, deviceId becomes "UNKNOWN".
 */
package com.beldavio.mfzs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.beldavio.mfzs.utils.AppUtils;

public final class AppConfig {
	/**
	 * Every directory is built from baseDir and ends with a slash, so file names can be appended
	 * directly.
	 */
	public final static String baseDir = Environment.getExternalStorageDirectory() + "/appexpert/";
	public final static String iconsDir = baseDir + "icons/";
	public final static String mfIconsDir = baseDir + "icons_mf/";
	public final static String screenshotsDir = baseDir + "screenshots/";
	public static int versionCode;
	public static String channel = "wanyou";
	public static boolean debugMode;
	public static String appTag;
	/**
	 * Null until initDeviceId runs, and never null after it.
	 */
	public static String deviceId = null;
	public static String lastUserId = "";
	public static String lastUserName = "";
	public static String lastAppId = "";

	public static void initDeviceId(Context context) {
		String savedId = PreferenceManager.getDefaultSharedPreferences(context).getString("DeviceID", null);
		String id = savedId;
		if (id == null) {
			id = readAndroidId(context);
			if (id != null) {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
				editor.putString("DeviceID", id);
				// commit() writes synchronously, so the id is stored before the method returns.
				editor.commit();
			}
		}
		if (id != null) {
			deviceId = id;
		} else {
			deviceId = "UNKNOWN";
		}

	}

	/**
	 * Returns the MD5 of the Settings.Secure android_id value, or null when the system has none.
	 */
	private static synchronized String readAndroidId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
		return androidId == null ? null : AppUtils.md5(androidId);
	}

}
