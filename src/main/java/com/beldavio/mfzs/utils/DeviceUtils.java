package com.beldavio.mfzs.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.beldavio.mfzs.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/** The device details the server is told about (sent encrypted, see ApiClient.getAppInfo). */
public final class DeviceUtils {

    public static JSONObject getDeviceInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        JSONObject info = new JSONObject();
        try {
            info.put("uuid", AppConfig.deviceId);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("os", Build.VERSION.RELEASE);
            info.put("sdk", Build.VERSION.SDK_INT);
            info.put("width", dm.widthPixels);
            info.put("height", dm.heightPixels);
            info.put("density", dm.densityDpi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
