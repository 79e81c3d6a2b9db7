package com.beldavio.mfzs.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;

import java.io.File;
import java.util.Arrays;

/**
 * Debug logging (shown only in AppConfig.debugMode, through AppUtils.logDebug) and small helpers
 * the views share: keyboard, text, sizes, server URLs and cache paths.
 */
public final class LogUtils {

    private static final String TAG = "com.beldavio.mfzs";

    public static void log(String tag, CharSequence msg) {
        AppUtils.logDebug(tag, msg);
    }

    public static void log(CharSequence msg) {
        AppUtils.logDebug(TAG, msg);
    }

    public static void debug(String tag, CharSequence msg) {
        AppUtils.logDebug(tag, msg);
    }

    public static void logDebug(String tag, CharSequence msg) {
        AppUtils.logDebug(tag, msg);
    }

    public static void logInfo(String tag, CharSequence msg) {
        AppUtils.logDebug(tag, msg);
    }

    /** Errors are logged whatever the debug mode. */
    public static void logException(String tag, Throwable e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public static void logError(Throwable e) {
        logException(TAG, e);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    /** Focuses the field and brings up the keyboard for it. */
    public static void show(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The text without surrounding blanks, the full-width space included; "" for null. */
    public static String trimText(String text) {
        return text == null ? "" : text.replace('\u3000', ' ').trim();
    }

    public static String trimBlank(String text) {
        return trimText(text);
    }

    public static String trim(String text) {
        return trimText(text);
    }

    public static int dpToPx(Context context, float dp) {
        return AppUtils.dpToPx(context.getResources().getDisplayMetrics(), dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** A badge's text: the count, or "99+" above 99. */
    public static String formatCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /** Marks the given parts of the view's text in the highlight colour. */
    public static void formatText(TextView view, String... parts) {
        PathUtils.highlight(view, Arrays.asList(parts), R.color.toast_highlight, null, 0);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    /** Asks the launcher for a home-screen shortcut that opens the game's strategy page. */
    public static void createShortcut(Context context, String packageName, String version, String versionName,
                                      Drawable icon) {
        Intent open = new Intent(Intent.ACTION_MAIN);
        open.setClassName(context, "com.beldavio.mfzs.activity.WalkActivity");
        open.putExtra("EXTRA_MSG_PACKAGE", packageName);
        open.putExtra("EXTRA_MSG_VER", version);
        open.putExtra("EXTRA_MSG_VERNAME", versionName);
        open.putExtra("EXTRA_MSG_FROM_SHORTCUT", 1);
        CharSequence name = packageName;
        try {
            PackageManager pm = context.getPackageManager();
            name = pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: the package name is the label
        }
        Intent add = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        add.putExtra(Intent.EXTRA_SHORTCUT_INTENT, open);
        add.putExtra(Intent.EXTRA_SHORTCUT_NAME, name.toString());
        if (icon instanceof BitmapDrawable) {
            add.putExtra(Intent.EXTRA_SHORTCUT_ICON, ((BitmapDrawable) icon).getBitmap());
        }
        context.sendBroadcast(add);
    }

    /** The error's own message, or the fallback string when it has none. */
    public static String getErrorMessage(Context context, Throwable error, int fallbackRes) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            return error.getMessage();
        }
        return context.getString(fallbackRes);
    }

    /** A path the server gave, made absolute on the server; full URLs and local paths stay. */
    public static String resolveUrl(String path) {
        if (TextUtils.isEmpty(path) || path.contains("://") || path.startsWith("/")) {
            return path;
        }
        return GlobalApplication.instance.getString(R.string.api_base_url) + path;
    }

    public static String normalizeUrl(String path) {
        return resolveUrl(path);
    }

    public static String toAvatarUrl(String path) {
        return resolveUrl(path);
    }

    public static String toImageUrl(String path) {
        return resolveUrl(path);
    }

    public static String getAvatarUrl(String path) {
        return resolveUrl(path);
    }

    /** A chat message's avatar reference without surrounding blanks; null when it has none. */
    public static String getAvatarName(String avatar) {
        return TextUtils.isEmpty(avatar) ? null : avatar.trim();
    }

    /** Where a download of url is kept in the app's cache folder. */
    public static String getCachePath(String url) {
        return new File(GlobalApplication.instance.getCacheDir(), FileNameUtil.getInstance().toFileName(url)).getPath();
    }

    public static String getLocalPath(String url) {
        return getCachePath(url);
    }

    /** The cache file of a form post answer, one per pair of values sent. */
    public static String buildCachePath(String first, String second) {
        return getCachePath(first + "\n" + second);
    }
}
