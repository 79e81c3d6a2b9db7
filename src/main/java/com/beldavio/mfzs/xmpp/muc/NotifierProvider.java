package com.beldavio.mfzs.xmpp.muc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.beldavio.mfzs.GlobalApplication;
import com.beldavio.mfzs.R;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.model.FriendItem;
import com.beldavio.mfzs.model.GroupInfo;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.CountResult;
import com.beldavio.mfzs.utils.NotifierItem;

/**
 * Unread notices (push messages and chat messages that came while their chat was not open), one
 * row each; a row is read once it is deleted. Types as in PushMessageReceiver: 10/11 game room,
 * 12/13 guild, 14/15 friend chat, 17/18 friend requests, 19 walk page, 22/23 changba.
 */
public final class NotifierProvider extends ContentProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://com.beldavio.mfzs.notifier/notifier");
    private static final String TABLE = "notifier";
    /** Rows of every account-less type, and of the signed-in account's types. */
    private static final String MINE = "(account is null or account='' or account=?)";

    private NotifierDb helper;

    @Override
    public boolean onCreate() {
        helper = new NotifierDb(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd.beldavio.notifier";
    }

    public static ContentValues toContentValues(NotifierItem item) {
        ContentValues values = new ContentValues();
        values.put("type", item.type);
        values.put("title", item.title);
        values.put("content", item.content);
        values.put("url", item.url);
        values.put("appid", item.appId);
        values.put("pkg", item.packageName);
        values.put("gid", item.guildId);
        values.put("fid", item.friendId);
        values.put("topic_id", item.topicId);
        values.put("account", item.account != null ? item.account.accountId : null);
        values.put("local", item.local);
        values.put("date", System.currentTimeMillis() / 1000);
        return values;
    }

    private static String account() {
        String id = AccountUtils.getUserId();
        return id == null ? "" : id;
    }

    private static int count(Context context, String where, String... args) {
        String[] all = new String[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = account();
        Cursor cursor = context.getContentResolver().query(CONTENT_URI, new String[]{"count(*)"},
                where + " and " + MINE, all, null);
        try {
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static void delete(Context context, String where, String... args) {
        String[] all = new String[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = account();
        context.getContentResolver().delete(CONTENT_URI, where + " and " + MINE, all);
    }

    /** Everything unread of the signed-in user (the menus' badge). */
    public static int getTotalUnread() {
        return count(GlobalApplication.instance, "1=1");
    }

    public static int getUnreadCountByAppId(Context context, AppInfo app) {
        return app == null ? 0 : count(context, "type in (10,11) and appid=?", app.appId);
    }

    public static int getUnreadCountByFriend(Context context, FriendItem friend) {
        // the list's request and Weibo rows are no friend and have no id
        return friend.id == null ? 0 : count(context, "type in (14,15) and fid=?", friend.id);
    }

    /** The friends' notices: friend chat and friend requests. */
    public static int getUnreadCountOfNoticeTypes(Context context) {
        return count(context, "type in (14,15,17,18)");
    }

    public static int getUnreadCountType1718(Context context) {
        return count(context, "type in (17,18)");
    }

    public static int getUnreadCountType19(Context context) {
        return count(context, "type=19");
    }

    public static int getUnreadCountType22() {
        return count(GlobalApplication.instance, "type=22");
    }

    public static int getUnreadCountType23() {
        return count(GlobalApplication.instance, "type=23");
    }

    public static void deleteType23() {
        delete(GlobalApplication.instance, "type=23");
    }

    public static void deleteByAppId(Context context, AppInfo app) {
        delete(context, "type in (10,11) and appid=?", app.appId);
    }

    public static void deleteByGroup(Context context, GroupInfo group) {
        delete(context, "type in (12,13) and gid=?", group.groupId);
    }

    public static void deleteByFriend(Context context, FriendItem friend) {
        delete(context, "type in (14,15) and fid=?", friend.id);
    }

    /**
     * Unread chat messages and from how many chats; with a single chat, the text names it.
     */
    public static CountResult queryUnreadCount(Context context) {
        Cursor cursor = context.getContentResolver().query(CONTENT_URI,
                new String[]{"count(*)", "count(distinct type || '/' || ifnull(appid,'') || '/' || ifnull(gid,'') || '/' || ifnull(fid,''))", "max(title)"},
                "type between 10 and 15 and " + MINE, new String[]{account()}, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            CountResult result = new CountResult();
            result.messageCount = cursor.getInt(0);
            result.senderCount = cursor.getInt(1);
            String title = cursor.getString(2);
            if (result.senderCount == 1 && !TextUtils.isEmpty(title)) {
                result.singleSenderFormat = context.getString(R.string.notifier_sender_format, title);
            }
            return result;
        } finally {
            cursor.close();
        }
    }
}
