package com.beldavio.mfzs.config;

/** Chat display settings. */
public final class ChatSettings {
    /** true: web addresses in messages stay plain text. */
    public static boolean disableLinks = false;
}
