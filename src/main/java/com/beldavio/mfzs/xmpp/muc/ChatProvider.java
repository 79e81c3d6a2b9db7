package com.beldavio.mfzs.xmpp.muc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.beldavio.mfzs.api.ApiClient;
import com.beldavio.mfzs.chat.ChatMessage;
import com.beldavio.mfzs.model.AppInfo;
import com.beldavio.mfzs.utils.AccountUtils;
import com.beldavio.mfzs.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat messages kept on this device, one row per message and account (receive_uid).
 * Cursors follow CONTENT_URI, so lists showing them update as messages come and change.
 */
public final class ChatProvider extends ContentProvider {
    public static final Uri CONTENT_URI = Uri.parse("content://com.beldavio.mfzs.chat/messages");
    static final String TABLE = "messages";

    private ChatDb helper;

    @Override
    public boolean onCreate() {
        helper = new ChatDb(getContext());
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
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(CONTENT_URI, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd.beldavio.chat";
    }

    /**
     * Stores a message of the room (or friend) jid for the signed-in account; a message already
     * stored (the room's echo of one sent here, or a resend) is updated in place.
     */
    public static void insertMessage(Context context, ChatMessage message, String jid) {
        message.receiveId = jid;
        insertLocalMessage(context, message);
    }

    /** Stores a message that belongs to no room, or updates it when already stored. */
    public static void insertLocalMessage(Context context, ChatMessage message) {
        message.receiveUid = AccountUtils.getUserId();
        ContentValues values = toContentValues(message);
        String[] args = {message.getMsgId(), String.valueOf(message.receiveUid)};
        if (context.getContentResolver().update(CONTENT_URI, values, "msgid=? and receive_uid=?", args) == 0) {
            context.getContentResolver().insert(CONTENT_URI, values);
        }
    }

    /** Sets a stored message's delivery status (and its server copy, once uploaded). */
    public static void updateStatus(Context context, ChatMessage message, int status) {
        message.deliveryStatus = status;
        ContentValues values = new ContentValues();
        values.put("delivery_status", status);
        values.put("url_remote", message.urlRemote);
        context.getContentResolver().update(CONTENT_URI, values, "msgid=? and receive_uid=?",
                new String[]{message.getMsgId(), String.valueOf(AccountUtils.getUserId())});
    }

    /**
     * Enters a game's room on the API server (m=chat); the notices and questions the room holds
     * for its visitors come with the answer and are stored like room messages.
     */
    public static void load(Context context, AppInfo app) {
        try {
            JSONObject data = ApiClient.getInstance(context).getChat(app, "1");
            JSONArray messages = data.optJSONArray("messages");
            for (int i = 0; messages != null && i < messages.length(); i++) {
                ChatMessage message = fromJson(messages.getJSONObject(i));
                message.category = 1;
                message.appId = app.appId;
                message.direction = 1;
                message.deliveryStatus = 3;
                insertMessage(context, message, data.optString("jid"));
            }
        } catch (Exception e) {
            LogUtils.logError(e);
        }
    }

    static ContentValues toContentValues(ChatMessage m) {
        ContentValues v = new ContentValues();
        v.put("msgid", m.getMsgId());
        v.put("category", m.category);
        v.put("appid", m.appId);
        v.put("gid", m.gid);
        v.put("fid", m.friendId);
        v.put("type", m.type);
        v.put("direction", m.direction);
        v.put("delivery_status", m.deliveryStatus);
        v.put("avatar", m.avatarUrl);
        v.put("send_uid", m.sendUid);
        v.put("send_id", m.sendId);
        v.put("send_name", m.sendName);
        v.put("send_date", m.sendDate);
        v.put("receive_uid", m.receiveUid);
        v.put("receive_id", m.receiveId);
        v.put("receive_name", m.receiveName);
        v.put("receive_date", m.receiveDate);
        v.put("title", m.title);
        v.put("message", m.body);
        v.put("url_local", m.urlLocal);
        v.put("url_remote", m.urlRemote);
        v.put("url_jump", m.link);
        v.put("duration", m.duration);
        v.put("question", m.extra);
        v.put("authority", m.authority);
        return v;
    }

    /** The message of the cursor's row; columns left out of the projection stay unset. */
    public static ChatMessage fromCursor(Cursor c) {
        ChatMessage m = new ChatMessage();
        m.msgId = string(c, "msgid");
        m.category = (int) number(c, "category");
        m.appId = string(c, "appid");
        m.gid = string(c, "gid");
        m.friendId = string(c, "fid");
        m.type = (int) number(c, "type");
        m.direction = (int) number(c, "direction");
        m.deliveryStatus = (int) number(c, "delivery_status");
        m.avatarUrl = string(c, "avatar");
        m.sendUid = string(c, "send_uid");
        m.sendId = string(c, "send_id");
        m.sendName = string(c, "send_name");
        m.sendDate = number(c, "send_date");
        m.receiveUid = string(c, "receive_uid");
        m.receiveId = string(c, "receive_id");
        m.receiveName = string(c, "receive_name");
        m.receiveDate = number(c, "receive_date");
        m.title = string(c, "title");
        m.body = string(c, "message");
        m.urlLocal = string(c, "url_local");
        m.urlRemote = string(c, "url_remote");
        m.link = string(c, "url_jump");
        m.duration = (int) number(c, "duration");
        m.extra = string(c, "question");
        m.authority = string(c, "authority");
        return m;
    }

    /** A message in the JSON form rooms and the API server use: the table's column names. */
    static JSONObject toJson(ChatMessage m) throws JSONException {
        return new JSONObject().put("msgid", m.getMsgId()).put("type", m.type).put("avatar", m.avatarUrl)
                .put("send_uid", m.sendUid).put("send_id", m.sendId).put("send_name", m.sendName)
                .put("send_date", m.sendDate).put("title", m.title).put("message", m.body)
                .put("url_remote", m.urlRemote).put("duration", m.duration);
    }

    static ChatMessage fromJson(JSONObject o) {
        ChatMessage m = new ChatMessage();
        m.msgId = o.optString("msgid", null);
        m.type = o.optInt("type", 1);
        m.avatarUrl = o.optString("avatar");
        m.sendUid = o.optString("send_uid");
        m.sendId = o.optString("send_id");
        m.sendName = o.optString("send_name");
        m.sendDate = o.optLong("send_date", System.currentTimeMillis() / 1000);
        m.title = o.optString("title");
        m.body = o.optString("message");
        m.urlRemote = o.optString("url_remote");
        m.link = o.optString("url_jump");
        m.duration = o.optInt("duration");
        m.extra = o.optString("question");
        m.authority = o.optString("authority");
        return m;
    }

    private static String string(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? null : c.getString(i);
    }

    private static long number(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? 0 : c.getLong(i);
    }
}
