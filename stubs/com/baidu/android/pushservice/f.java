/*
 * Stand-in for the Baidu push SDK com.baidu.android.pushservice (obfuscated): f.a(context) gives
 * this device its push ids once (kept in the app's preferences). No push service is rebuilt.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class f {
    static final String PREFS = "com.baidu.android.pushservice";

    public static void a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains("channel_id")) {
            prefs.edit()
                    .putString("channel_id", String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits())))
                    .putString("user_id", String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits())))
                    .apply();
        }
    }
}
