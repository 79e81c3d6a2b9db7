/*
 * Starts push registration. startWork reads the API key from string resources into the static
 * apiKey, then calls f.a with the context and c_2.a with the context and key; PushMessageReceiver
 * calls it again when a bind returns 30607.
 */
package com.beldavio.mfzs.bpush;

import android.content.Context;

import com.baidu.android.pushservice.c_2;
import com.baidu.android.pushservice.f;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.utils.LogUtils;

public class PushStarter {
    public static final String TAG = PushStarter.class.getSimpleName();

    private static String apiKey = "";

    public static boolean enabled = true;

    public static void startWork(final Context context) {
        LogUtils.log(TAG, String.format("startWork "));
        apiKey = context.getString(R.string.bpush_api_key);

        f.a(context);

        c_2.a(context, apiKey);
    }
}
