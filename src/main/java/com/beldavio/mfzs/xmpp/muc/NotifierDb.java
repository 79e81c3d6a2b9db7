package com.beldavio.mfzs.xmpp.muc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** NotifierProvider's database. */
final class NotifierDb extends SQLiteOpenHelper {
    NotifierDb(Context context) {
        super(context, "notifier.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table notifier (_id integer primary key autoincrement, type integer, title text,"
                + " content text, url text, appid text, pkg text, gid text, fid text, topic_id text,"
                + " account text, local integer, date integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
