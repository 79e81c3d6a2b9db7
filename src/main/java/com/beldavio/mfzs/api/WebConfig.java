package com.beldavio.mfzs.api;

/**
 * Whether web actions open in the MF web view (enabled) and whether it can show them now (ready).
 */
public final class WebConfig {
    public static boolean mfWebEnabled;
    public static boolean mfWebReady;

    private WebConfig() {
    }
}
