package com.beldavio.mfzs.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.api.ResponseChecker;
import com.beldavio.mfzs.utils.AppUtils;

/**
 * Sends the device's build properties to the server (m=bp), at most once in the interval the
 * server's settings give (FloatConfig.buildPropInterval).
 */
public final class BuildPropTask extends AsyncTask<Object, Void, Void> {
	private final Context context;

	public BuildPropTask(Context context) {
		this.context = context;
	}

	@Override
	protected final Void doInBackground(Object... params) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		long now = System.currentTimeMillis();
		if (now - prefs.getLong("LastBuildPropPost", 0L) < AppUtils.loadAppConfig().buildPropInterval) {
			return null;
		}
		String bp = "ro.product.brand=" + Build.BRAND + "\nro.product.manufacturer=" + Build.MANUFACTURER
				+ "\nro.product.model=" + Build.MODEL + "\nro.product.device=" + Build.DEVICE
				+ "\nro.build.version.release=" + Build.VERSION.RELEASE + "\nro.build.version.sdk=" + Build.VERSION.SDK_INT
				+ "\nro.build.display.id=" + Build.DISPLAY;
		try {
			if (!ResponseChecker.hasError(ApiClient.getInstance(context).postBp(bp))) {
				prefs.edit().putLong("LastBuildPropPost", now).commit();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
