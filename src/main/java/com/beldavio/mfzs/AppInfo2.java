package com.beldavio.mfzs;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * An installed game as the package manager knows it: its label and version. All stay empty when
 * the game isn't installed (a null PackageInfo).
 */
public final class AppInfo2 {
	public String label;
	public int versionCode;
	public String versionName;

	public AppInfo2(PackageManager pm, PackageInfo info) {
		if (info != null) {
			label = String.valueOf(info.applicationInfo.loadLabel(pm));
			versionCode = info.versionCode;
			versionName = info.versionName;
		}
	}
}
