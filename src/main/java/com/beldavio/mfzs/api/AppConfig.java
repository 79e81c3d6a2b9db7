package com.beldavio.mfzs.api;

/**
 * Build flags choosing the edition of the app (all off: the plain edition) and the message codes
 * of the floating views' handler.
 */
public final class AppConfig {
    /** The MF edition: its own layouts and buttons. */
    public static boolean mfMode;
    public static boolean mfStyle;
    public static boolean mfEnabled;
    /** The Changba partner edition. */
    public static boolean changbaMode;
    public static boolean customLoading;
    public static boolean customStyle;
    public static boolean redTheme;
    /** One chat for all apps instead of a room per app. */
    public static boolean globalChat;
    /** Action icons go to icons_mf/ instead of icons/. */
    public static boolean useAltResDir;
    /** The login also sends the account's coopwd. */
    public static boolean coopwdEnabled;
    /** The part name of a voice clip's transcript in an upload. */
    public static String voiceKey = "content";

    public static final int MSG_TOAST = 1;
    public static final int MSG_POPUP = 2;

    private AppConfig() {
    }
}
