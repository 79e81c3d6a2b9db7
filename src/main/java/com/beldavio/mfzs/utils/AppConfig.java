package com.beldavio.mfzs.utils;

import android.content.Context;

import com.beldavio.mfzs.model.ListItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The server's online settings, read from the "data" object of the remote settings that
 * AppUtils.saveRemoteSettings keeps. A missing key keeps its default.
 */
public final class AppConfig {
    /** How long a self bring-to-top lasts, in ms. */
    public long limit = 10 * 60 * 1000L;
    /** Least time between two self bring-to-tops, in ms. */
    public long bringTopInterval = 60 * 60 * 1000L;
    public String shareTitle;
    public String shareContent;
    public String newComerTip;
    public String followNotice;
    private JSONObject data = new JSONObject();

    public static AppConfig getInstance(Context context) {
        AppConfig config = new AppConfig();
        try {
            String json = context.getSharedPreferences("appexpert.pkgpref.st", Context.MODE_PRIVATE)
                    .getString("RemoteSettings", null);
            if (json != null) {
                config.data = new JSONObject(json).getJSONObject("data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject d = config.data;
        config.limit = d.optLong("bring_top_limit", config.limit);
        config.bringTopInterval = d.optLong("bring_top_interval", config.bringTopInterval);
        config.shareTitle = d.optString("share_title", null);
        config.shareContent = d.optString("share_content", null);
        config.newComerTip = d.optString("newcomer_tip", null);
        config.followNotice = d.optString("follow_notice", null);
        return config;
    }

    /** The user identities a type 24 push is shown to, by group. */
    public List<ListItem> getVipItems() {
        return items("vip_items");
    }

    public List<ListItem> getChangbaItems() {
        return items("changba_items");
    }

    public List<ListItem> getWanquItems() {
        return items("wanqu_items");
    }

    private List<ListItem> items(String key) {
        List<ListItem> list = new ArrayList<ListItem>();
        JSONArray array = data.optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new ListItem(array.optString(i)));
        }
        return list;
    }
}
