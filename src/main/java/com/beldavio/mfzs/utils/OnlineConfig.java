package com.beldavio.mfzs.utils;

import android.content.Context;

/** The server's online settings under the name the board uses; they are utils.AppConfig. */
public final class OnlineConfig {

    public static AppConfig get(Context context) {
        return AppConfig.getInstance(context);
    }
}
