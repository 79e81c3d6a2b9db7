package com.beldavio.mfzs.utils;

import android.content.Context;

import com.beldavio.mfzs.model.AppInfo;

import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for the analytics service, which is not rebuilt: each event is only recorded locally,
 * appended as "<time ms>\t<event>[\t<details>]" to events.log in the app's files folder.
 */
public final class Analytics {

    private static synchronized void record(Context context, String line) {
        try (FileWriter out = new FileWriter(context.getApplicationContext().getFileStreamPath("events.log"), true)) {
            out.write(System.currentTimeMillis() + "\t" + line + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void onEvent(Context context, String event) {
        record(context, event);
    }

    public static void logEvent(Context context, String event) {
        onEvent(context, event);
    }

    public static void recordEvent(Context context, String event) {
        onEvent(context, event);
    }

    public static void trackClick(Context context, String event) {
        onEvent(context, event);
    }

    public static void trackEvent(Context context, String event) {
        onEvent(context, event);
    }

    /** An event about a game: its package goes with it (installed, its package details, adds nothing). */
    public static void trackEvent(Context context, String event, Object installed, AppInfo app, String detail) {
        record(context, event + "\t" + (app == null ? "" : app.pkg) + (detail == null ? "" : "\t" + detail));
    }

    /** A screen or service came into view (onResume, onPageStart) or left it. */
    public static void onResume(Context context, String page) {
        record(context, "page_start\t" + page);
    }

    public static void onPageStart(Context context, String page) {
        onResume(context, page);
    }

    public static void onPause(Context context, String page) {
        record(context, "page_end\t" + page);
    }

    public static void onPageEnd(Context context, String page) {
        onPause(context, page);
    }
}
