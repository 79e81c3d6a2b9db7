package com.beldavio.mfzs.utils;

import android.content.Context;

import com.beldavio.mfzs.AppInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * The panel actions the app ships with (asset features.json, a JSON array of actions), which fill
 * in what the server leaves out of a game's actions (AppUtils.fillMissingFeatures).
 */
public final class FeatureManager {
    private final Context context;

    private FeatureManager(Context context) {
        this.context = context;
    }

    public static FeatureManager getInstance(Context context) {
        return new FeatureManager(context);
    }

    /** The shipped actions; null when the app ships none. */
    public List<AppInfo> getLocalFeatures() {
        try {
            JSONArray array = new JSONArray(FileUtils.readLocalFile(context, "features.json"));
            List<AppInfo> features = new ArrayList<AppInfo>();
            for (int i = 0; i < array.length(); i++) {
                features.add(AppInfo.fromJson(array.optJSONObject(i)));
            }
            return features;
        } catch (Exception e) {
            return null;
        }
    }
}
