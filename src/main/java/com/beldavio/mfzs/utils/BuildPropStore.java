package com.beldavio.mfzs.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.api.AppConfig;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.ChannelBind;
import com.beldavio.mfzs.model.LinkCard;
import com.beldavio.mfzs.model.UserAccount;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Small settings and states kept in the preferences: push sound and per-chat notice switches,
 * the floating chat of each game, one-time guides, and the changba fans board's cached data.
 */
public final class BuildPropStore {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("appexpert.pkgpref.bp", Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(GlobalApplication.instance);
    }

    /** Board entries the user opened: user id -> the board's refresh time then. */
    private static SharedPreferences marks() {
        return GlobalApplication.instance.getSharedPreferences("appexpert.pkgpref.bp.marks", Context.MODE_PRIVATE);
    }

    /** When a push notification last rang. */
    public static long getLastNotifyTime() {
        return prefs().getLong("last_notify_time", 0L);
    }

    public static void updateLastNotifyTime() {
        prefs().edit().putLong("last_notify_time", System.currentTimeMillis()).commit();
    }

    /** Chat notices of a game room, guild or friend are on unless switched off for it. */
    public static boolean isAppNotifyEnabled(String appId) {
        return prefs().getBoolean("notify_app_" + appId, true);
    }

    public static boolean isGuildNotifyEnabled(String guildId) {
        return prefs().getBoolean("notify_guild_" + guildId, true);
    }

    public static boolean isFriendNotifyEnabled(String friendId) {
        return prefs().getBoolean("notify_friend_" + friendId, true);
    }

    /** The push channel binding; null removes it. */
    public static void saveChannelBind(Context context, ChannelBind bind) {
        prefs(context).edit().putString("channel_bind", bind == null ? null : bind.toJson()).commit();
    }

    /** Whether the floating icon over this game shows the chat strip (true) or the plain icon. */
    public static void save(Context context, AppInfo app, boolean floatChat) {
        if (app != null) {
            prefs(context).edit().putBoolean("float_chat_" + app.pkg, floatChat).commit();
        }
    }

    public static void updateFloatingState(Context context, AppInfo app, boolean floatChat) {
        save(context, app, floatChat);
    }

    public static void saveAppSettings(Context context, AppInfo app, boolean floatChat) {
        save(context, app, floatChat);
    }

    public static boolean isFloatChatEnabled(Context context, AppInfo app) {
        return app != null && prefs(context).getBoolean("float_chat_" + app.pkg, false);
    }

    /** The signed-in user's score, in mf mode their mf money; "0" when signed out. */
    public static String getScoreText() {
        UserAccount account = AccountUtils.getCurrentAccount();
        String score = account == null ? null : (AppConfig.mfMode ? account.mfMoney : account.score);
        return TextUtils.isEmpty(score) ? "0" : score;
    }

    /** The name the user chats under; null for a guest. */
    public static String getStoredName(Context context) {
        return AccountUtils.getNickname();
    }

    /** The user has confirmed the clicker's notice once, so it starts without asking. */
    public static boolean isClickerEnabled() {
        return prefs().getBoolean("clicker_enabled", false);
    }

    public static void setClickerEnabled(boolean enabled) {
        prefs().edit().putBoolean("clicker_enabled", enabled).commit();
    }

    /** The first-use guide shows until setGuideShown. */
    public static boolean shouldShowGuide() {
        return !prefs().getBoolean("guide_shown", false);
    }

    public static boolean isGuideNeeded() {
        return shouldShowGuide();
    }

    public static void setGuideShown() {
        prefs().edit().putBoolean("guide_shown", true).commit();
    }

    /** The follow notice shows until the user ticks "I know" in it (refresh). */
    public static boolean shouldShowFollowNotice() {
        return !prefs().getBoolean("follow_notice_seen", false);
    }

    public static void refresh() {
        prefs().edit().putBoolean("follow_notice_seen", true).commit();
    }

    /** The fans board's last rank header, shown until a fresh one loads. */
    public static void saveBoardJson(String json) {
        prefs().edit().putString("board_json", json).commit();
    }

    public static String getBoardJson() {
        return prefs().getString("board_json", null);
    }

    /** The user brought themselves (true) or a friend to the top last. */
    public static void saveBringTopFlag(boolean self) {
        prefs().edit().putBoolean("bring_top_self", self).commit();
    }

    public static boolean isCustomized() {
        return prefs().getBoolean("bring_top_self", false);
    }

    /** The share card of the bring-to-top pages. */
    public static void saveLinkCard(LinkCard card) {
        prefs().edit().putString("changba_link", card == null ? null : card.toJson()).commit();
    }

    public static LinkCard getChangbaLink() {
        String json = prefs().getString("changba_link", null);
        try {
            return json == null ? null : LinkCard.fromJson(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    /** Keeps value under key among the marked board entries; null removes the key. */
    public static void putCache(String key, String value) {
        marks().edit().putString(key, value).commit();
    }

    public static void markEntry(String userId, String refreshTime) {
        putCache(userId, refreshTime == null ? "" : refreshTime);
    }

    /** The marked user ids, comma separated, as the board request sends them (fids). */
    public static String getFirstKey() {
        return joinMarks(true);
    }

    /** Their refresh times in the same order (fids_time). */
    public static String getSecondKey() {
        return joinMarks(false);
    }

    private static String joinMarks(boolean keys) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> e : new TreeMap<String, Object>(marks().getAll()).entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(keys ? e.getKey() : e.getValue());
        }
        return sb.toString();
    }
}
