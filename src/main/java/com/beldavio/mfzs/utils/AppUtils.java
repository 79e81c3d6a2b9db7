/*
 * Stores and reads app state in private SharedPreferences files. It keeps per-package app metadata
 * plus a server timestamp, a hot-app list, remote settings, app details, search history, hot
 * search words and one-shot flags. AppInfo objects move between JSON and those files:
 * updateAppListFiltered and saveHotApps write server lists, and getStoredApps, getValidStoredApps
 * and getHotApps read them back and filter them. saveRemoteSettings strips the "pkgs" and
 * "hotpkgs" arrays from the response it is given, so those arrays must be consumed before it runs.
 * The remaining helpers cover foreground-app and launcher detection, killing background processes,
 * memory figures, toasts, broadcasts, loading animations and image sharing.
 */
package com.beldavio.mfzs.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import com.beldavio.mfzs.AppConfig;
import com.beldavio.mfzs.CustomActionManager;
import com.beldavio.mfzs.FloatToast;
import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppDetail;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.AppSection;
import com.beldavio.mfzs.model.FloatConfig;
import com.beldavio.mfzs.net.NetworkUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppUtils {

    /**
     * Launcher package names, cached on first successful lookup by getHomePackages and never
     * cleared; an empty list triggers a fresh PackageManager query.
     */
    private static List homePackages = new ArrayList();

    /**
     * 返回之前是否已创建快捷方式，并标记为已创建
     */
    public static boolean saveShortcutCreated() {
        SharedPreferences pref = GlobalApplication.instance.getSharedPreferences("appexpert.pkgpref.shortcut",
                Context.MODE_PRIVATE);
        boolean created = pref.getBoolean("iscreate", false);
        // The old value is read before true is written, so the first call ever returns false and
        // every later call returns true.
        pref.edit().putBoolean("iscreate", true).commit();
        return created;
    }

    /**
     * Returns true while the flag stored under this key is absent or false; setShotFlag(ctx, key,
     * true) turns it off for good, and any exception yields false.
     */
    public static boolean shouldShowShot(Context activity, String locality) {
        boolean shouldShow = false;
        try {
            SharedPreferences pref = activity.getSharedPreferences("appexpert.pkgpref.shot", Context.MODE_PRIVATE);
            boolean isAdd = pref.getBoolean(locality, false);
            if (!isAdd) {
                shouldShow = true;
            } else {
                shouldShow = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return shouldShow;
    }

    public static void setShotFlag(Context activity, String locality, boolean show) {
        try {
            SharedPreferences pref = activity.getSharedPreferences("appexpert.pkgpref.shot", Context.MODE_PRIVATE);
            SharedPreferences.Editor editEditor = pref.edit();
            editEditor.putBoolean(locality, show);
            editEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the entries with the literal separator "WYSPLIT", so ["a","b"] is stored as
     * "aWYSPLITb"; entries must be Strings and must not contain the separator, or getSearchHistory
     * will return them split.
     */
    public static void saveSearchHistory(List history) {
        Context ctx = GlobalApplication.instance;
        if (ctx != null) {
            SharedPreferences pref = ctx.getSharedPreferences("appexpert.pkgpref.search", Context.MODE_PRIVATE);
            SharedPreferences.Editor editEditor = pref.edit();

            if (history != null && !history.isEmpty()) {
                StringBuffer sbuf = new StringBuffer();
                for (int i = 0; i < history.size(); i++) {
                    if (i > 0) {
                        sbuf.append("WYSPLIT");
                    }
                    sbuf.append((String) history.get(i));
                }

                editEditor.putString("history", sbuf.toString());
            } else {
                // A null or empty list deletes the key, so getSearchHistory then returns null
                // rather than an empty list.
                editEditor.remove("history");
            }
            editEditor.commit();
        }
    }

    /**
     * An empty value is ignored and the previous hot words stay stored; the raw string is parsed
     * later by getHotSearchWords through AppSection.parseList.
     */
    public static void saveHotSearchWord(String value) {
        Context ctx = GlobalApplication.instance;

        if (ctx != null && !TextUtils.isEmpty(value)) {
            SharedPreferences pref = ctx.getSharedPreferences("appexpert.pkgpref.search", Context.MODE_PRIVATE);
            SharedPreferences.Editor editEditor = pref.edit();
            editEditor.putString("hot", value);
            editEditor.commit();
        }
    }

    public static void stopAnimation(View loading) {
        if (loading != null) {
            loading.clearAnimation();
        }
    }

    /**
     * Both figures are in kB: getTotalMemory reads kB from /proc/meminfo, and availMem is bytes
     * divided by 1024.
     */
    public static int getMemoryUsagePercent(Context context) {
        long totalMem = getTotalMemory();

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memInfo);
        long availMem = memInfo.availMem / (1024);

        Long used = (totalMem - availMem);
        Float usedValue = used.floatValue();
        Float totalValue = Long.valueOf(totalMem).floatValue();

        // Example: total 2,000,000 kB and available 500,000 kB give 1,500,000 used, 75.0 percent,
        // formatted as "75" and parsed to 75.
        float result = usedValue / totalValue * 100;
        String str = String.format("%.0f", result);
        return Integer.valueOf(str);
    }

    /**
     * The 0.5 rounds to the nearest pixel, e.g. density 1.5 and 15 dp give 22.5 + 0.5 = 23.
     */
    public static int dpToPx(DisplayMetrics dm, float dp) {
        return (int) (dm.density * dp + 0.5f);
    }

    public static List getHotSearchWords() {
        List res = null;
        Context ctx = GlobalApplication.instance;
        if (ctx != null) {
            SharedPreferences pref = ctx.getSharedPreferences("appexpert.pkgpref.search", Context.MODE_PRIVATE);
            String value = pref.getString("hot", null);
            if (!TextUtils.isEmpty(value)) {
                res = AppSection.parseList(value);
            }
        }
        return res;
    }

    /**
     * GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept; an unknown name
     * returns null after printing the stack trace.
     */
    public static PackageInfo getPackageInfo(Context pContext, String packageName) {
        PackageInfo packInfo = null;
        PackageManager pckMan = pContext.getPackageManager();

        try {
            packInfo = pckMan.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packInfo;

    }

    public static Fragment getPagerFragment(FragmentActivity activity, ViewPager pager, int position) {
        Fragment result = null;
        try {

            // The tag follows the "android:switcher:<viewId>:<position>" form that
            // FragmentPagerAdapter gives its fragments, so the lookup finds only fragments that
            // adapter has already added.
            String itemTag = "android:switcher:" + pager.getId() + ":" + position;
            result = activity.getSupportFragmentManager().findFragmentByTag(itemTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Falls back to a default FloatConfig whenever reading or parsing fails.
     */
    public static FloatConfig loadAppConfig() {
        FloatConfig config = new FloatConfig();
        try {
            SharedPreferences pref = GlobalApplication.instance.getSharedPreferences(
                    "appexpert.pkgpref.st", Context.MODE_PRIVATE);

            String contentPre = pref.getString("RemoteSettings", "");
            String content = "";
            // 优先使用sharedpr，没有才用local JSON
            if (TextUtils.isEmpty(contentPre)) {
                LogUtils.log("ApplicationConfig", "read localfile");

                // The local config.json is stored via saveRemoteSettings so later calls take the
                // stored branch; the config itself is built from the unmodified file text.
                content = FileUtils.readLocalFile(GlobalApplication.instance, "config.json");
                saveRemoteSettings(new JSONObject(content));
            } else {
                content = contentPre;
            }
            if (!TextUtils.isEmpty(content)) {
                config = FloatConfig.fromJson(new JSONObject(content));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    public static String getForegroundPackage(Context context) {
        String packageName = new String();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Reads only the topmost task; when its package is a launcher the method returns the
            // empty string.
            List<ActivityManager.RunningTaskInfo> detectedTasks = am.getRunningTasks(1);

            if (!getHomePackages(context).contains(detectedTasks.get(0).topActivity.getPackageName())) {
                packageName = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                        .getRunningTasks(1).get(0).topActivity.getPackageName();

                // In debug mode two fixed package names are remapped to one other fixed package
                // name before returning.
                if (AppConfig.debugMode) {
                    // 用于调试
                    if (packageName.equals("jp.co.arttec.satbox.monsterscoin_official")) {
                        packageName = "com.example.wanyougame";
                    }
                    if (packageName.equals("com.wuba")) {
                        packageName = "com.example.wanyougame";
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageName;
    }

    private static List getHomePackages(Context context) {
        if (homePackages != null && !homePackages.isEmpty()) {
            return homePackages;
        }
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Every activity that answers a MAIN/HOME intent counts as a launcher, so several home
        // apps may be cached.
        List<ResolveInfo> resolveInfo = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : resolveInfo) {
            homePackages.add(ri.activityInfo.packageName);
        }
        return homePackages;
    }

    /**
     * Mutates the passed object: "pkgs" and "hotpkgs" are removed from its "data" before storing,
     * so callers that need those arrays must read them first.
     */
    public static void saveRemoteSettings(JSONObject json) {

        try {
            if (json != null) {
                // getJSONObject throws when "data" is missing, which is caught and leaves the
                // stored settings unchanged.
                JSONObject data = json.getJSONObject("data");
                if (data != null) {
                    data.remove("pkgs");
                    data.remove("hotpkgs");

                    long cur = System.currentTimeMillis();
                    long ser = json.getJSONObject("data").optLong("ts_server");

                    if (ser > 0) // ts_server有效
                    {
                        // Offset of server clock over local clock in ms: server 1,000,005,000 and
                        // local 1,000,000,000 store ts_delay 5000; a missing or zero ts_server
                        // stores no offset.
                        long delay = ser - cur;

                        LogUtils.log(
                                "ApplicationConfig",
                                String.format("cur=%s ser=%s delay=%s", cur,
                                        ser, delay));

                        data.put("ts_delay", delay);
                    }
                }

                SharedPreferences pref = GlobalApplication.instance.getSharedPreferences(
                        "appexpert.pkgpref.st", Context.MODE_PRIVATE);
                SharedPreferences.Editor editEditor = pref.edit();
                editEditor
                        .putString("RemoteSettings", json.toString());
                editEditor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * storage is treated as bytes and compared with the kB total from getTotalMemory.
     */
    public static String getOptimizeToastText(Context context, Long storage) {

        long temp = getTotalMemory();
        // Example: 104,857,600 bytes is 102,400 kB, times 100 over a 2,000,000 kB total gives
        // 5.12, truncated to 5; results of 0 or less are raised to 1.
        int percent = (int) (storage / 1024f * 100 / temp);
        percent = percent <= 0 ? 1 : percent;
        // storage / 1024 is long division before / 1024.0, so 104,857,600 bytes shows as "100.00".
        String ret = context.getString(R.string.toast_optimize, String.format("%.2f",
                storage / 1024 / 1024.0), percent);
        return ret;
    }

    /**
     * Returns 0 when the file cannot be read or parsed, and callers divide by this value.
     */
    private static long getTotalMemory() {
        long initial_memory = 0;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");

            BufferedReader reader = new BufferedReader(
                    fileReader, 8192);
            // Read the entire line, not just the first word, and then
            // remove all non-numbers.  This removes letters, spaces, colons, and all other whitespace.
            // For example, after this procedure, the string
            // "MemTotal:         339464 k B"  turns to "339464".
            String load = reader.readLine();
            reader.close();

            // Keeps only the digits of the first line, so "MemTotal: 339464 kB" becomes 339464
            // (kB).
            String log_value = load.replaceAll("[^0-9]", "");

            AppUtils.logDebug("MEM", log_value);
            initial_memory = Long.parseLong(log_value); // Get the number value
        } catch (Exception e) {
            e.printStackTrace();
        }
        return initial_memory;
    }

    /**
     * Same layout as getNotifierTag with the notification id fixed to "1", so both build matching
     * tags for id 1.
     */
    public static String buildNotifierTag(String pkgname) {
        return "NOTIFIER" + "|" + "1" + "|" + pkgname;
    }

    public static String md5(String md5) {
        String result;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes differently on
            // devices with other defaults.
            md.update(md5.getBytes());
            // BigInteger with signum 1 reads the digest as unsigned, and %032x left-pads with
            // zeros so the result is always 32 hex characters.
            result = String.format("%1$032x", new BigInteger(1, md.digest()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public static String getNotifierTag(NotifierItem notifierItem) {
        return "NOTIFIER" + "|" + notifierItem.notificationId + "|"
                + notifierItem.packageId;
    }

    public static void showExitMessage(Context activity) {
        String msg = null;
        try {
            msg = activity.getString(R.string.msg_exit_message);
            showToastOnUiThread(activity, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The window type of a window over other apps: Android 8 and later refuse the system alert type. */
    public static int overlayWindowType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }

    public static void showMessage(Context activity, String msg) {
        try {
            showToastOnUiThread(activity, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String wrapWithSeparator(String str, String separator) {
        if (TextUtils.isEmpty(str)) {
            // nothing to wrap: callers test the result for emptiness
            return str;
        } else {
            // Example: ("a", ",") gives ",a,"; an empty or null input is returned unchanged.
            return separator + str + separator;
        }

    }

    /**
     * 按"&aksjdfhuwe="把字符串拆成前后两段
     */
    public static String[] splitByMarker(String value) {
        // Returns null when the value is empty or has no marker; only the first marker splits, and
        // any later markers stay inside the second part.
        String[] result = null;
        try {
            if (!TextUtils.isEmpty(value) && value.contains("&aksjdfhuwe=")) {
                String[] parts = new String[2];
                parts[0] = value.substring(0, value.indexOf("&aksjdfhuwe="));
                int index = value.indexOf("&aksjdfhuwe=");
                // For "x<marker>y" the first part is "x" and the second starts just past the
                // marker, giving "y".
                parts[1] = value.substring("&aksjdfhuwe=".length() + index, value.length());
                result = parts;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getFileNameFromUrl(URL url) {
        String fileName = "";
        String path = url.getPath();

        // Splits on both slash and backslash; String.split drops trailing empty parts, so "/a/b/"
        // yields ["", "a", "b"] and "b" is taken as the last segment.
        String[] pathContents = path.split("[\\\\/]");
        if (pathContents != null && pathContents.length > 0) {
            int pathContentsLength = pathContents.length;

            System.out.println("Path Contents Length: " + pathContentsLength);
            for (int i = 0; i < pathContents.length; i++) {
                System.out.println("Path " + i + ": " + pathContents[i]);
            }

            String lastPart = pathContents[pathContentsLength - 1];
            String[] lastPartContents = lastPart.split("\\.");

            // A segment without a dot, or one like "file." whose split drops the empty extension,
            // leaves the result as the empty string.
            if (lastPartContents != null && lastPartContents.length > 1) {
                int lastPartContentLength = lastPartContents.length;

                System.out.println("Last Part Length: " + lastPartContentLength);

                String name = "";
                String extension = "";

                for (int i = 0; i < lastPartContentLength; i++) {
                    System.out.println("Last Part " + i + ": "
                            + lastPartContents[i]);

                    // Every piece except the last is rejoined with dots, so "file.tar.gz" gives
                    // name "file.tar" and extension "gz".
                    if (i < (lastPartContents.length - 1)) {
                        name += lastPartContents[i];

                        if (i < (lastPartContentLength - 2)) {
                            name += ".";
                        }
                    }
                }

                extension = lastPartContents[lastPartContentLength - 1];

                fileName = name + "." + extension;

                System.out.println("Name: " + name);
                System.out.println("Extension: " + extension);
                System.out.println("Filename: " + fileName);
            }
        }

        return fileName;
    }

    public static void logDebugDefault(Object msg) {
        logDebug("com.beldavio.mfzs", msg);
    }

    /**
     * Logs only in debug mode, prefixing the message with a method name and line number taken from
     * the stack.
     */
    public static void logDebug(String tag, Object msg) {
        if (AppConfig.debugMode) {
            // On Android the two top frames belong to the stack-walking calls, so index 3 is the
            // frame that called logDebug; when reached through logDebugDefault, that frame is
            // logDebugDefault itself.
            Log.d(tag, Thread.currentThread().getStackTrace()[3].getMethodName()
                    + "():" + Thread.currentThread().getStackTrace()[3].getLineNumber()
                    + "> " + msg);
        }
    }

    public static int getQuietHourFlag() {
        int result = 1;
        try {
            int hourNow = TimeUtils.getCurrentHour();
            // Hours 0 through 8 and 22 through 24 give 0, others 1: hour 23 gives 0, 8 gives 0, 9
            // gives 1; an exception leaves 1.
            result = (hourNow >= 0 && hourNow <= 8)
                    || (hourNow >= 22 && hourNow <= 24) ? 0 : 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void saveAppInfo(Context context, AppInfo appInfo) {
        if (appInfo != null) {
            String value = AppInfo.toJson(appInfo).toString();

            SharedPreferences pref = context.getSharedPreferences("appexpert.pkgpref.appmeta", Context.MODE_PRIVATE);
            SharedPreferences.Editor editEditor = pref.edit();
            // Entries are keyed by package name; the same file also holds the long
            // "ChErRY#LASTUPDATE", which is why readers skip that key.
            editEditor.putString(appInfo.getPkg(), value);

            editEditor.commit();
        }
    }

    public static boolean saveHotApps(JSONObject hot) {
        try {

            // A missing "data" object throws a NullPointerException, which the outer catch absorbs
            // without touching the stored hot apps.
            JSONArray array = hot.optJSONObject("data").optJSONArray("hotpkgs");

            // The file is wiped only when a non-empty list arrives, so a missing or empty
            // "hotpkgs" keeps the previous hot apps.
            if (array != null && array.length() > 0) {

                SharedPreferences pref = GlobalApplication.instance.getSharedPreferences(
                        "appexpert.pkgpref.appmeta.hot",
                        Context.MODE_PRIVATE);

                SharedPreferences.Editor editEditor = pref.edit();
                editEditor.clear();
                editEditor.commit();

                for (int i = 0, len = array.length(); i < len; i++) {
                    AppInfo appInfo = null;

                    try {
                        appInfo = AppInfo.fromJson(array.optJSONObject(i));
                        if (appInfo != null) {
                            if (appInfo != null) {
                                SharedPreferences pref1 = GlobalApplication.instance.getSharedPreferences(
                                        "appexpert.pkgpref.appmeta.hot",
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor editEditor1 = pref1.edit();
                                // Hot apps are keyed by appId, not package name, and each one is
                                // committed separately; an entry that fails to parse is skipped
                                // without stopping the loop.
                                editEditor1.putString(appInfo.getAppId(), AppInfo.toJson(appInfo).toString());
                                editEditor1.commit();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    public static List getSearchHistory() {
        List res = null;
        Context ctx = GlobalApplication.instance;
        if (ctx != null) {
            SharedPreferences pref = ctx.getSharedPreferences("appexpert.pkgpref.search", Context.MODE_PRIVATE);
            String value = pref.getString("history", null);
            if (!TextUtils.isEmpty(value)) {
                res = new ArrayList();

                // String.split drops trailing empty strings, so a history ending in the separator
                // loses its empty last entry.
                String[] datas = value.split("WYSPLIT");
                for (String data : datas) {
                    res.add(data);
                }
            }
        }
        return res;
    }

    /**
     * Returns an empty list when the file has no entries and null only if reading the file fails;
     * order follows the preferences map and is unspecified.
     */
    public static List getHotApps() {
        List res = null;
        try {
            SharedPreferences pref = GlobalApplication.instance.getSharedPreferences("appexpert.pkgpref.appmeta.hot",
                    Context.MODE_PRIVATE);

            res = new ArrayList();
            Map<String, ?> allItems = pref.getAll();

            for (String key : allItems.keySet()) {
                try {
                    String value = (String) allItems.get(key);
                    AppInfo appInfo = AppInfo.parse(value);
                    if (appInfo != null) {
                        // Every hot app is tagged with priority 2, and getStoredApps uses 6.
                        appInfo.priority = 2;
                        res.add(appInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            res = null;
        }

        return res;
    }

    /**
     * Returns null when the metadata file is empty, otherwise the enabled apps that have features,
     * in unspecified map order.
     */
    public static List getValidStoredApps() {
        List res = null;
        Context ctx = GlobalApplication.instance;
        if (ctx != null) {
            SharedPreferences pref = ctx.getSharedPreferences("appexpert.pkgpref.appmeta", Context.MODE_PRIVATE);
            if (pref.getAll() != null && !pref.getAll().isEmpty()) {
                res = new ArrayList();
                Map<String, ?> allItems = pref.getAll();
                for (String key : allItems.keySet()) {
                    // The timestamp key holds a Long, so it must be skipped before the String cast
                    // below.
                    if ("ChErRY#LASTUPDATE".equals(key)) {
                        continue;
                    }

                    String value = (String) allItems.get(key);

                    AppInfo appInfo = AppInfo.parse(value);
                    if (appInfo != null && appInfo.isEnabled()
                            && appInfo.hasFeatures()) {
                        res.add(appInfo);
                    }
                }
            }
        }
        return res;
    }

    public static void sendBroadcastMsg(int msgId) {
        Intent intent = new Intent("com.beldavio.mfzs.action.MSR");
        intent.putExtra("MSG", msgId);
        GlobalApplication.instance.sendBroadcast(intent);
    }

    /**
     * PACKAGENAME is added only for a non-null app, so receivers must handle its absence.
     */
    public static void sendAppBroadcast(int msgId, AppInfo app) {
        Intent intent = new Intent("com.beldavio.mfzs.action.MSR");
        intent.putExtra("MSG", msgId);
        intent.putExtra("APP", app);
        if (app != null) {
            intent.putExtra("PACKAGENAME", app.pkg);
        }
        GlobalApplication.instance.sendBroadcast(intent);
    }

    /**
     * Returns null when nothing is stored and the empty string when every stored app has an empty
     * appId; ids "12", "", "34" give "12,34".
     */
    public static String getStoredAppNames() {
        String res = null;
        try {
            List storedApps = getStoredApps();
            if (storedApps != null && !storedApps.isEmpty()) {
                StringBuffer appIdBuf = new StringBuffer();
                Iterator it = storedApps.iterator();
                while (it.hasNext()) {
                    AppInfo app = (AppInfo) it.next();
                    if (app != null) {
                        if (TextUtils.isEmpty(app.appId)) {
                            continue;
                        }
                    } else {
                        continue;
                    }
                    // TextUtils.isEmpty on the buffer decides whether a comma is needed, so the
                    // first id has none.
                    if (TextUtils.isEmpty(appIdBuf)) {
                        appIdBuf.append(app.appId);
                    } else {
                        appIdBuf.append(",").append(app.appId);
                    }
                }

                res = appIdBuf.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static long optimizeMemory(Context context, String currentPackage) {

        // Packages are matched by prefix, so an entry such as "com.android" spares every package
        // whose name starts with it.
        String[] ignorePackges = new String[] { currentPackage, context.getPackageName(),
                "com.google", "android", "com.android",
                "com.tencent.mm", "com.sina.weibo"
        };

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        am.getMemoryInfo(mi);
        long beforeMem = mi.availMem;

        PackageManager pm = context.getPackageManager();
        // Calls the first declared PackageManager method named freeStorage through reflection with
        // (0L, null); a missing permission or a different signature ends in the caught exception
        // and is only logged.
        Method[] methods = pm.getClass().getDeclaredMethods();
        for (Method m : methods) {
            if (m.getName().equals("freeStorage")) {
                logDebug("com.beldavio.mfzs", "Optimized: freeStorage");
                try {
                    m.invoke(pm, 0L, null);
                } catch (Exception e) {
                    logDebug("com.beldavio.mfzs",
                            "Optimized: freeStorage failed due to perimssion denied");
                }
                break;
            }
        }

        System.gc();

        ActivityManager activityMgr = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcList = activityMgr.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcInfo : appProcList) {

            String[] pkgList = appProcInfo.pkgList;
            // Each process is checked package by package, and the first package that matches no
            // ignore prefix and no launcher name kills the whole process, then the loop moves on
            // to the next process.
            for (int j = 0; j < pkgList.length; j++) {

                boolean stopped = false;
                for (int i = 0; i < ignorePackges.length; i++) {
                    if (pkgList[j].startsWith(ignorePackges[i])) {
                        stopped = true;
                        break;
                    }

                    if (isHomePackage(context, pkgList[j])) {
                        stopped = true;
                        break;
                    }
                }
                if (!stopped) {
                    logDebug("com.beldavio.mfzs", "Killing " + pkgList[j]);
                    activityMgr.killBackgroundProcesses(appProcInfo.processName);
                    break;
                } else {
                    logDebug("com.beldavio.mfzs", "Ignored Killing " + pkgList[j]);
                }
            }

        }
        try {
            // Waits half a second so killed processes can release memory before the second
            // reading.
            Thread.sleep(500);
        } catch (InterruptedException e1) {
        }
        am.getMemoryInfo(mi);
        long afterMem = mi.availMem;
        // Result is in bytes; abs turns a drop in free memory into a positive figure too, e.g.
        // 800,000,000 before and 850,000,000 after give 50,000,000.
        long diff = Math.abs(afterMem - beforeMem);

        logDebug("com.beldavio.mfzs", "Optimized : before " + beforeMem + ", after " + afterMem + ", diff=" + (diff));

        return diff;
    }

    private static boolean isHomePackage(Context context, String pkgName) {
        return getHomePackages(context).contains(pkgName);
    }

    public static DisplayMetrics getDisplayMetrics2(Context ctx) {
        final DisplayMetrics dm = new DisplayMetrics();
        final WindowManager wm = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        final Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        return dm;
    }

    /**
     * Maps each installed package name to itself so it can be passed to updateAppListFiltered,
     * which only tests for a non-null value.
     */
    public static HashMap getInstalledPackageMap(Context context) {
        HashMap map = new HashMap();
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo info = installedPackages.get(i);
            map.put(info.packageName, info.packageName);
        }
        return map;
    }

    /**
     * Returns the first valid stored app that the AppInfo check accepts, or null; which one is
     * first depends on map order.
     */
    public static AppInfo getFirstValidApp() {
        List storedApps = getValidStoredApps();
        if (storedApps != null && !storedApps.isEmpty()) {
            for (Iterator iterator = storedApps.iterator(); iterator
                    .hasNext(); ) {
                AppInfo type = (AppInfo) iterator.next();
                if (AppInfo.isWeixin(type)) {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * Stricter than getValidStoredApps: an app is also dropped when getGroupTitles yields no
     * titles, and the kept ones get priority 6.
     */
    public static ArrayList getStoredApps() {
        ArrayList res = null;
        Context ctx = GlobalApplication.instance;
        if (ctx != null) {
            SharedPreferences pref = ctx.getSharedPreferences("appexpert.pkgpref.appmeta", Context.MODE_PRIVATE);
            if (pref.getAll() != null && !pref.getAll().isEmpty()) {
                res = new ArrayList();
                Map<String, ?> allItems = pref.getAll();
                Iterator it = allItems.keySet().iterator();
                while (it.hasNext()) {
                    try {
                        String key = (String) it.next();
                        if ("ChErRY#LASTUPDATE".equals(key)) {
                            continue;
                        }
                        String value = (String) allItems.get(key);

                        AppInfo appInfo = AppInfo.parse(value);
                        if (appInfo != null && appInfo.isEnabled()
                                && appInfo.hasFeatures()) {
                            // getGroupTitles fills empty feature fields in place, but only on this
                            // freshly parsed object, so stored data is unchanged.
                            List titles = getGroupTitles(appInfo);
                            if (titles != null && !titles.isEmpty()) {
                                appInfo.priority = 6;
                                res.add(appInfo);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return res;
    }

    /**
     * Equality is decided by AppInfo.equals against the filtered list from getStoredApps, so a
     * stored app that is disabled or has no titles is reported as absent.
     */
    public static boolean containsApp(AppInfo a) {
        List apps = getStoredApps();
        if (apps == null) {
            return false;
        } else {
            if (apps != null && !apps.isEmpty()) {
                for (Iterator it = apps.iterator(); it.hasNext(); ) {
                    AppInfo tmp = (AppInfo) it.next();
                    if (tmp != null) {
                        if (tmp.equals(a)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;

    }

    /**
     * Returns null when the key is absent or the value cannot be parsed; asking for the timestamp
     * key fails the String read and also returns null.
     */
    public static AppInfo getAppInfo(Context context, String packageName) {
        AppInfo appInfo = null;
        try {
            SharedPreferences pref = context.getSharedPreferences("appexpert.pkgpref.appmeta", Context.MODE_PRIVATE);
            String value = pref.getString(packageName, null);
            if (!TextUtils.isEmpty(value)) {
                appInfo = AppInfo.parse(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return appInfo;
    }

    /**
     * Returns true whether or not the key existed or the commit succeeded.
     */
    public static boolean removeAppInfo(Context context, String packageName) {
        try {
            SharedPreferences pref = context.getSharedPreferences("appexpert.pkgpref.appmeta", Context.MODE_PRIVATE);
            SharedPreferences.Editor editEditor = pref.edit();
            editEditor.remove(packageName);
            editEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Any call within 500 ms of the previous call counts as fast; every call moves the timestamp,
     * so taps at 1000, 1400 and 2000 ms return false, true, false.
     */
    public static boolean isFastClick() {
        Long curTime_Long = System.currentTimeMillis();
        if (curTime_Long - lastClickTime < 500L) {
            lastClickTime = curTime_Long;
            return true;
        }
        lastClickTime = curTime_Long;
        return false;
    }

    public static boolean updateAppList(JSONObject responseObject,
                                        long lastUpdateServer, boolean isUpdate) {
        return updateAppListFiltered(responseObject, lastUpdateServer,
                isUpdate, null);
    }

    /**
     * Also returns true when the path already exists as a plain file.
     */
    public static boolean ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                logDebug("com.beldavio.mfzs",
                        "Problem creating folder " + path);
                return false;
            }
        }
        return true;
    }

    /**
     * Walks data.pkgs, queues every feature icon for download, keeps the locally stored toggle
     * (default "1"), stamps lastUpdate and stores each app; a non-empty pkgnameMap limits this to
     * packages present in the map.
     */
    public static boolean updateAppListFiltered(JSONObject responseObject,
                                                long lastUpdateServer, boolean isUpdate,
                                                HashMap pkgnameMap) {
        try {
            JSONArray array = responseObject.optJSONObject("data")
                    .optJSONArray("pkgs");

            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    AppInfo appInfo = null;

                    try {
                        appInfo = AppInfo.fromJson(array.optJSONObject(i));
                        if (appInfo != null && appInfo.features != null) {
                            Iterator<com.beldavio.mfzs.AppInfo> it = appInfo.features.iterator();
                            while (it.hasNext()) {
                                com.beldavio.mfzs.AppInfo fea = it.next();
                                if (!TextUtils.isEmpty(fea.icon)) {
                                    CustomActionManager.pendingDownloads.add(fea.icon);
                                }

                            }
                        }
                        // Icons are queued before the filter, so apps skipped here still have
                        // their icons downloaded.
                        if (pkgnameMap != null && !pkgnameMap.isEmpty()) {
                            Object pvalue = pkgnameMap.get(appInfo.pkg);
                            if (pvalue == null) {
                                continue;
                            }
                        }

                        String toggle = "1";
                        AppInfo locale = getAppInfo(
                                GlobalApplication.instance, appInfo.pkg);
                        if (locale != null) {
                            toggle = locale.toggle;
                        }
                        appInfo.toggle = toggle;
                        appInfo.lastUpdate = lastUpdateServer;
                        saveAppInfo(GlobalApplication.instance, appInfo);

                        // 非更新模式下只校验第一个保存的应用
                        if (!isUpdate) {
                            AppInfo app = getAppInfo(
                                    GlobalApplication.instance, appInfo.pkg);
                            if (app != null) {
                                long lastUpdate = app.lastUpdate;
                                return lastUpdate == lastUpdateServer;
                            }
                            return false;
                        }
                    } catch (Exception e) {
                        logDebug("com.beldavio.mfzs", e);
                    }
                }

                // Only an empty list clears the metadata file; a non-empty update leaves apps that
                // the server no longer lists in place.
                if (isUpdate && array.length() == 0) {
                    SharedPreferences pref = GlobalApplication.instance.getSharedPreferences(
                            "appexpert.pkgpref.appmeta",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editEditor = pref.edit();
                    editEditor.clear();
                    editEditor.commit();
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {

            // 更新服务器时间
            if (isUpdate) {
                SharedPreferences pref = GlobalApplication.instance.getSharedPreferences(
                        "appexpert.pkgpref.appmeta",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editEditor = pref.edit();
                editEditor.putLong("ChErRY#LASTUPDATE",
                        lastUpdateServer);
                editEditor.commit();
            }
            CustomActionManager.downloadPending();

        }
        return false;
    }

    /**
     * True when any feature item's mid equals cate; a null list gives false.
     */
    public static boolean hasAppWithId(ArrayList features, int cate) {
        if (features != null) {
            for (Iterator iterator = features.iterator(); iterator
                    .hasNext(); ) {
                com.beldavio.mfzs.AppInfo type = (com.beldavio.mfzs.AppInfo) iterator.next();
                if (type.mid == cate) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 用本地已有的功能配置补全服务器返回的功能项
     * @param contex
     * @param appInfo
     * @return
     */
    public static ArrayList fillMissingFeatures(Context contex, AppInfo appInfo) {
        // Edits the feature objects in place and returns the same list, or null when the app or
        // its feature list is null.
        ArrayList features = null;
        com.beldavio.mfzs.AppInfo merge = null;
        if (appInfo != null && appInfo.features != null) {
            Iterator<com.beldavio.mfzs.AppInfo> it = appInfo.features.iterator();
            while (it.hasNext()) {
                com.beldavio.mfzs.AppInfo app = it.next();
                merge = null;
                // The local list is fetched again for every feature, and the first local entry
                // with the same mid is used for filling.
                List appConfigs = FeatureManager.getInstance(contex).getLocalFeatures();
                if (appConfigs != null) {
                    for (Iterator iterator1 = appConfigs.iterator(); iterator1
                            .hasNext(); ) {
                        com.beldavio.mfzs.AppInfo fea = (com.beldavio.mfzs.AppInfo) iterator1.next();
                        if (fea.mid == app.mid) {
                            merge = fea;
                            break;
                        }
                    }
                }
                if (merge != null) {

                    // 服务器数据优先
                    // 如果服务器数据没有，则使用客户端已有的
                    if (TextUtils.isEmpty(app.id)) {
                        app.id = merge.id;
                    }

                    if (TextUtils.isEmpty(app.name)) {
                        app.name = merge.name;
                    }

                    if (TextUtils.isEmpty(app.icon)) {
                        app.icon = merge.icon;
                    }

                    if (TextUtils.isEmpty(app.url)) {
                        app.url = merge.url;
                    }

                    if (TextUtils.isEmpty(app.login)) {
                        app.login = merge.login;
                    }

                }
            }

            features = appInfo.features;
        }
        return features;
    }

    /**
     * Returns string resource ids in a fixed order: the fan title when the AppInfo check matches,
     * then the titles for features with mid 7, 6, 10 and 3; the result for mid 5 is discarded.
     */
    public static List getGroupTitles(AppInfo appInfo) {
        List titles = new ArrayList();

        ArrayList features = fillMissingFeatures(GlobalApplication.instance,
                appInfo);

        boolean hasMessage = hasAppWithId(features, 7);
        hasAppWithId(features, 5);
        boolean hasForum = hasAppWithId(features, 6);
        boolean hasRankings = hasAppWithId(features, 10);
        boolean hasWelfare = hasAppWithId(features, 3);

        if (AppInfo.isChangba(appInfo)) {
            titles.add(R.string.game_group_title_fans);
        }
        if (hasMessage)
            titles.add(R.string.game_group_title_msg);
        if (hasForum)
            titles.add(R.string.game_group_title_forum);
        if (hasRankings)
            titles.add(R.string.game_group_title_rank);
        if (hasWelfare)
            titles.add(R.string.game_group_title_award);

        return titles;
    }

    public static void showLoading(View loading) {
        startRotateAnimation(loading);
    }

    public static void startRotateAnimation(View loading) {
        if (loading != null) {

            LinearInterpolator lir = new LinearInterpolator();
            // Two full turns around the view's centre every 1200 ms at constant speed, repeating
            // until stopAnimation clears it.
            RotateAnimation loadingAnimation = new RotateAnimation(0, 720,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5F,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5F);
            loadingAnimation.setInterpolator(lir);
            loadingAnimation.setDuration(1200);
            loadingAnimation.setRepeatMode(Animation.RESTART);// 重复起点
            loadingAnimation.setRepeatCount(Animation.INFINITE); // 循环一直循环

            loading.startAnimation(loadingAnimation);
        }
    }

    /**
     * 在图片底部绘制带描边的文字
     */
    public static void drawTextOnBitmap(Context context, Bitmap bitmap, String text) {
        float density = context.getResources().getDisplayMetrics().density;
        // A Canvas needs a mutable bitmap; the text is drawn straight into the caller's bitmap.
        Canvas canvas = new Canvas(bitmap);
        int textSize = (int) (16.0F * density);

        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setARGB(210, 50, 50, 50);
        strokePaint.setTextSize(textSize);
        strokePaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5.0F * density);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setARGB(210, 180, 255, 0);
        textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
        textPaint.setTextSize(textSize);

        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        int x = (int) (density * 20.0F);
        // Baseline sits 1.2 text heights above the bottom: density 2 gives 32 px text, x 40, and
        // for a 400 px bitmap y = (int)(400 - 38.4) = 361.
        int y = (int) (bitmap.getHeight() - textSize * 1.2);
        // The thick dark stroke pass goes first and the fill pass on top, which leaves the outline
        // around the lighter letters.
        canvas.drawText(text, x, y, strokePaint);
        canvas.drawText(text, x, y, textPaint);
    }

    public static AppDetail getAppDetail(AppInfo app) {
        AppDetail value = null;
        Context ctx = GlobalApplication.instance;

        if (ctx != null && app != null) {
            SharedPreferences pref = ctx.getSharedPreferences(
                    "appexpert.pkgpref.app.detail", Context.MODE_PRIVATE);
            // Details are keyed by package name in their own file; null is returned when nothing
            // is stored or parsing fails.
            String json = pref.getString(app.getPkg(), null);

            if (!TextUtils.isEmpty(json)) {
                try {
                    value = AppDetail.parse(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

    public static void saveAppDetail(AppInfo app, String value) {
        Context ctx = GlobalApplication.instance;

        // An empty value writes nothing and keeps the previous detail; a non-empty value needs a
        // non-null app for its key.
        if (ctx != null && !TextUtils.isEmpty(value)) {
            SharedPreferences pref = ctx.getSharedPreferences(
                    "appexpert.pkgpref.app.detail", Context.MODE_PRIVATE);
            SharedPreferences.Editor editEditor = pref.edit();
            editEditor.putString(app.getPkg(), value);
            editEditor.commit();
        }
    }

    public static boolean isMobileNetwork() {
        boolean result = false;

        Context ctx = GlobalApplication.instance;

        // Only the MOBILE type counts; every other network type, including none, returns false.
        switch (NetworkUtils.getNetworkType(ctx)) {
            case MOBILE:
                result = true;

                break;
            default:
                break;
        }

        return result;

    }

    /**
     * Time of the previous isFastClick call in ms, starting at 0 so the first call is never fast.
     */
    private static Long lastClickTime = 0L;

    public static void shareImage(Context context, String path, String title,
                                  String content) {
        // 待执行的动作列表
        List intentList = new ArrayList();

        Uri imageUri = Uri.parse("file://" + path);
        Boolean isTextMode = false;
        Boolean isImageMode = true;
        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        if (isTextMode) {
            shareIntent.setType("text/plain");
        } else if (isImageMode) {
            shareIntent.setType("image/*");
        }
        PackageManager pm = context.getPackageManager();
        // 获得可以分享的信息列表
        List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);
        // 是否找到分享应用
        Boolean isTartgetFound = false;

        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {

                String packageName = info.activityInfo.packageName;
                String name = info.activityInfo.applicationInfo.className;
                String activityName = info.activityInfo.name;
                // 符合条件的列表加入待执行的动作列表中
                logDebug("com.beldavio.mfzs", "target share packge:" + packageName);
                logDebug("com.beldavio.mfzs", "target share name:" + name);
                // Only handlers whose package name contains one of these fixed substrings are
                // offered; every other handler is left out of the chooser.
                if (packageName.contains("com.sina.weibo")
                        || packageName.contains("com.netease.wb")
                        || packageName.contains("com.kaixin001.activity")
                        || packageName.contains("com.facebook.katana")
                        || packageName.contains("com.twitter.android")
                        || packageName.contains("com.cola.twisohu")
                        || packageName.contains("com.tencent.WBlog")
                        || packageName.contains("com.qzone")
                        || packageName.contains("com.renren.mobile.android")
                        || packageName.contains("com.tencent.mm")
                        || packageName.contains("com.android.email")
                        || packageName.contains("com.android.mms")
                        || packageName
                        .contains("com.sonyericsson.conversations")
                        || packageName.contains("com.baidu.tieba")
                        || packageName.contains("com.baidu.tieba_mini")) {

                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setType("image/*");
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, content);
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
                    intent.setPackage(packageName);
                    // Each kept handler gets an explicit intent carrying the text, the image URI
                    // and the subject, so the chooser can launch it directly.
                    intent.setClassName(packageName, activityName);
                    intentList.add(intent);
                    isTartgetFound = true;
                }
            }
            if (!isTartgetFound) {
                // 找不到可以分享的应用
                FloatToast ts = new FloatToast(context, "没找到分享的应用");
                ts.show();
            } else {
                // 以分享为标题弹出选择对话框
                Intent chooser = Intent.createChooser(
                        (Intent) intentList.remove(0), title);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        (Parcelable[]) intentList.toArray(new Parcelable[] {}));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(chooser);
                } catch (ActivityNotFoundException ex) {
                    // 找不到可以分享的应用
                    FloatToast ts = new FloatToast(context, "没找到分享的应用");
                    ts.show();
                }
            }
        }


    }

    private static void showToastOnUiThread(final Context ctx, final String message) {
        try {
            // An Activity context posts the toast to its UI thread; any other context shows it on
            // the calling thread, which must have a Looper or the exception is caught and printed.
            if (ctx instanceof Activity) {
                Activity topActivity = (Activity) ctx;
                topActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(ctx, message,
                                Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
