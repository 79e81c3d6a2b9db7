package com.beldavio.mfzs.utils;

import android.text.TextUtils;

import com.beldavio.mfzs.model.UserAccount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A push message, or an entry of the server's reminders; what each type does is in
 * PushMessageReceiver (e.g. 1 a badge on a game's action button, 10-15 game room, guild and
 * friend chat, 22-23 changba, 24 a notice for some user groups).
 */
public final class NotifierItem {
    public int type;
    public String title;
    public String content;
    public String url;
    /** 1 rings. */
    public int sound;
    public String appId;
    public String packageName;
    /** For type 1: the action (button) of the game's panel the badge goes on. */
    public String packageId;
    public int notificationId;
    /** The account a message is for (types that isAccountType); only its accountId is set. */
    public UserAccount account;
    public String friendId;
    public String guildId;
    public String giftId;
    public String topicId;
    /** For type 24: the user group (1 vip, 2 wanqu, 3 everyone, 4 changba) and identity asked for. */
    public int identityType;
    public String identity;
    /** 0 when the user switched off notices of this chat. */
    public int shouldNotify = 1;
    /** 1 once the message was kept on this device. */
    public int local;

    /** The message in a push's JSON text; null when the text is not JSON. */
    public static NotifierItem parse(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            return fromJson(obj, obj.optInt("type"));
        } catch (JSONException e) {
            return null;
        }
    }

    /** A message of the given type from a JSON object (a push, or an entry of the reminders). */
    public static NotifierItem fromJson(JSONObject obj, int type) {
        NotifierItem item = new NotifierItem();
        item.type = type;
        item.title = obj.optString("title");
        item.content = obj.optString("content");
        item.url = obj.optString("url");
        item.sound = obj.optInt("sound");
        item.appId = obj.optString("appid");
        item.packageName = obj.optString("pkg");
        item.packageId = obj.optString("package_id");
        item.notificationId = obj.optInt("notification_id", 1);
        String account = obj.optString("account");
        if (!TextUtils.isEmpty(account)) {
            item.account = new UserAccount();
            item.account.accountId = account;
        }
        item.friendId = obj.optString("fid");
        item.guildId = obj.optString("gid");
        item.giftId = obj.optString("gift_id");
        item.topicId = obj.optString("topic_id");
        item.identityType = obj.optInt("identity_type");
        item.identity = obj.optString("identity");
        item.shouldNotify = obj.optInt("notify", 1);
        return item;
    }

    /** Messages for one account: guild and friend chat, changba fans and bring-to-top. */
    public static boolean isAccountType(int type) {
        return (type >= 12 && type <= 15) || type == 22 || type == 23;
    }
}
