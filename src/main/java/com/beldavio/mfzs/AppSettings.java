package com.beldavio.mfzs;

/**
 * Switches for what the app asks the server.
 */
public final class AppSettings {
    /** Asks app_single for hot apps only. */
    public static boolean hotOnly;

    private AppSettings() {
    }
}
