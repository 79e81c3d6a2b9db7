/*
 * Stand-in for the Baidu push SDK com.baidu.android.pushservice (obfuscated): c_2.a(context, apiKey)
 * starts push work. The bind result comes back as the SDK's RECEIVE broadcast to the app (method
 * "method_bind", error 0, content holding this device's ids from f). Messages arrive as the SDK's
 * MESSAGE broadcasts; no push service is rebuilt.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class c_2 {
    public static void a(Context context, String apiKey) {
        f.a(context);
        SharedPreferences ids = context.getSharedPreferences(f.PREFS, Context.MODE_PRIVATE);
        JSONObject content = new JSONObject();
        try {
            content.put("response_params", new JSONObject()
                    // the app's id stands for its api key
                    .put("appid", String.valueOf(apiKey.hashCode() & 0x7fffffff))
                    .put("channel_id", ids.getString("channel_id", ""))
                    .put("user_id", ids.getString("user_id", ""))
                    .put("bind_time", System.currentTimeMillis() / 1000));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        context.sendBroadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE")
                .setPackage(context.getPackageName())
                .putExtra("method", "method_bind")
                .putExtra("error_msg", 0)
                .putExtra("content", content.toString().getBytes(StandardCharsets.UTF_8)));
    }
}
