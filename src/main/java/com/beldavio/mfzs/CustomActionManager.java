/*
 * Keeps stored app metadata current. The constructor reads the last update time and, if none is
 * stored or it is over a day old, starts InstalledPackagesTask and configures and starts the
 * application's location client. The task's callback passes the returned JSON to
 * handleAttentionJson, which saves the app list, hot apps and remote settings and then broadcasts
 * ATTENTION_APP. resolveIconPath maps icon URLs to local files, and downloadPending hands the URLs
 * collected in pendingDownloads to IconDownloadTask, which removes each one as it processes it.
 */
package com.beldavio.mfzs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.e;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.task.InstalledPackagesTask;
import com.beldavio.mfzs.task.TaskExecutor;
import com.beldavio.mfzs.utils.Analytics;
import com.beldavio.mfzs.utils.AppUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public final class CustomActionManager {

	/**
	 * Raw synchronized set shared with IconDownloadTask's worker thread; downloadPending copies it
	 * into a String[], so every element must be a String.
	 */
	public static Set pendingDownloads;

	static {
		pendingDownloads = Collections.synchronizedSet(new HashSet());
	}

	public CustomActionManager() {
		try {
			SharedPreferences pkg = GlobalApplication.instance.getSharedPreferences("appexpert.pkgpref.appmeta",
					Context.MODE_PRIVATE);
			// A missing key reads as 0, which forces the refresh branch below.
			long lastUpdate = pkg.getLong("ChErRY#LASTUPDATE", 0);
			GlobalApplication.instance.getSharedPreferences("appexpert.pkgpref.cf",
					Context.MODE_PRIVATE);
			long cur = System.currentTimeMillis();
			long diff = cur - lastUpdate;
			AppUtils.logDebugDefault("lastUpdate=" + lastUpdate + ", diff=" + diff);
			// 1000*60*60*24 = 86,400,000 ms, one day, and it fits in an int; for example, a diff
			// of 90,000,000 ms triggers the refresh, while 80,000,000 ms does not.
			if ((lastUpdate == 0) || (diff > 1000 * 60 * 60 * 24)) {
				AppUtils.logDebugDefault(diff + " ms since last update, download meta data again. ");
				downloadActionIcons();
				e locClient = GlobalApplication.instance.locationClient;
				Log.i(GlobalApplication.simpleName, String.format("setLocationOption"));
				// The option is built and applied only when the application holds a client; the
				// two checks below branch on locClient.c().
				if (locClient != null) {
					com.baidu.location.k option = new com.baidu.location.k();
					option.a();
					option.a("bd09ll");
					option.c("com.baidu.location.service_v2.9");
					option.e();
					option.b("all");
					option.b();
					option.c();
					option.d();
					option.f();
					
					locClient.a(option);
				}
				if (locClient != null && !locClient.c()) {
					Log.i(GlobalApplication.simpleName, String.format("startLocation"));
					locClient.e();
				}
				if (locClient != null && locClient.c()) {
					Log.i(GlobalApplication.simpleName, String.format("requestLocation"));
					locClient.b();
				} else {
					Log.d(GlobalApplication.simpleName, "0 locClient is null or not started");
				}
			} else {
				// Within a day of the last update nothing is downloaded; only this debug line is
				// logged.
				try {
					AppUtils.logDebugDefault("Try to retry download custom action icons...");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void downloadActionIcons() {
		try {
			// When createIfIdle returns null, neither the analytics event nor the task runs.
			InstalledPackagesTask task = InstalledPackagesTask.createIfIdle(GlobalApplication.instance,
					new AttentionAppCallback());
			if (task != null) {
				Analytics.onEvent(GlobalApplication.instance,
						"Api_App_All");
				TaskExecutor.executeTask(task, new Object[0]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void handleAttentionJson(String jsonString) {
		long updateTime = System.currentTimeMillis();
		JSONObject json;
		try {
			json = new JSONObject(jsonString);
			// The app list is saved first and the broadcast is sent last, so receivers are
			// notified only after every save call has returned; a parse or save failure is printed
			// and sends nothing.
			AppUtils.updateAppList(json, updateTime, true);
			AppUtils.saveHotApps(json);
			AppUtils.saveRemoteSettings(json);
			Intent intent_attention = new Intent("com.beldavio.mfzs.action.ATTENTION_APP");
			GlobalApplication.instance.sendBroadcast(intent_attention);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Unlike handleAttentionJson, this does not save remote settings, and it only adds the entries of
	 * the packages in params: the other stored games and the daily sync's time stay.
	 */
	public static void handleAttentionJsonWithParams(String jsonString, HashMap params) {
		long updateTime = System.currentTimeMillis();
		JSONObject json;
		try {
			json = new JSONObject(jsonString);
			// Saves only the entries selected by params, with the false flag in place of the full
			// update's true.
			AppUtils.updateAppListFiltered(json, updateTime, false, params);
			AppUtils.saveHotApps(json);
			Intent intent_attention = new Intent("com.beldavio.mfzs.action.ATTENTION_APP");
			GlobalApplication.instance.sendBroadcast(intent_attention);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Uses the text after the last '/' as the file name under the chosen icons directory, creating
	 * that directory first. For example, a/b/icon.png gives the directory path plus icon.png. A
	 * string with no '/' is used whole, and a null or empty url returns null.
	 */
	public static String resolveIconPath(String url) {
		String res = null;
		String localResDir = com.beldavio.mfzs.AppConfig.iconsDir;
		if (!TextUtils.isEmpty(url)) {
			String imgName = url.substring(url.lastIndexOf('/') + 1, url.length());
			if ((AppConfig.useAltResDir)) {
				localResDir = com.beldavio.mfzs.AppConfig.mfIconsDir;
				AppUtils.ensureDirectory(localResDir);
				// The directory and name are joined with no separator added, so both configured
				// directories must end with one.
				res = localResDir + imgName;
			} else {
				AppUtils.ensureDirectory(localResDir);
				res = localResDir + imgName;
			}
		}
		return res;
	}

	public static void downloadPending() {

		// Takes a snapshot of the set, so URLs added later are not part of this run; an empty set
		// still starts the task, which then records success.
		String pendingUrls[] = (String[]) pendingDownloads.toArray(new String[0]);
		TaskExecutor.executeTask(new IconDownloadTask(), pendingUrls);

	}

}
