package com.beldavio.mfzs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.beldavio.mfzs.utils.AppUtils;

public final class AppConfig {
	/**
	 * Computed once at class load from the external storage root. Every other directory is a
	 * subfolder of it.
	 */
	public final static String baseDir = Environment.getExternalStorageDirectory() + "/appexpert/";
	public final static String iconsDir = baseDir + "icons/";
	public final static String mfIconsDir = baseDir + "icons_mf/";
	public final static String screenshotsDir = baseDir + "screenshots/";
	public static int versionCode;
	public static String channel = "wanyou";
	public static boolean debugMode;
	public static String appTag;
	public static String deviceId = null;
	public static String lastUserId = "";
	public static String lastUserName = "";
	public static String lastAppId = "";

	/**
	 * The id is cached in default preferences under "DeviceID". On first run it is derived from
	 * the md5 of ANDROID_ID and written with a synchronous commit. If readAndroidId returns null,
	 * "UNKNOWN" is used but not stored, so the next call tries again.
	 */
	public static void initDeviceId(Context paramContext) {
		String str1 = PreferenceManager.getDefaultSharedPreferences(paramContext).getString("DeviceID", null);
		String str2 = str1;
		if (str2 == null) {
			str2 = readAndroidId(paramContext);
			if (str2 != null) {
				SharedPreferences.Editor localEditor = PreferenceManager.getDefaultSharedPreferences(paramContext).edit();
				localEditor.putString("DeviceID", str2);
				localEditor.commit();
			}
		}
		if (str2 != null) {
			deviceId = str2;
		} else {
			deviceId = "UNKNOWN";
		}

	}

	private static synchronized String readAndroidId(Context context) {
		String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
		return androidId == null ? null : AppUtils.md5(androidId);
	}

}
