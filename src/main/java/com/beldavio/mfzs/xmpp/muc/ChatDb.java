package com.beldavio.mfzs.xmpp.muc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** ChatProvider's database: one column per ChatMessage field. */
final class ChatDb extends SQLiteOpenHelper {
    ChatDb(Context context) {
        super(context, "chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + ChatProvider.TABLE + " (_id integer primary key autoincrement, msgid text,"
                + " category integer, appid text, gid text, fid text, type integer, direction integer,"
                + " delivery_status integer, avatar text, send_uid text, send_id text, send_name text,"
                + " send_date integer, receive_uid text, receive_id text, receive_name text, receive_date integer,"
                + " title text, message text, url_local text, url_remote text, url_jump text, duration integer,"
                + " question text, authority text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
