/*
 * SQLite helper for a tb_place table of countryCode, code and name rows keyed by an autoincrement
 * _id. Any version increase drops the table and recreates it empty, which discards every stored
 * row.
 */
package com.hg.fruitstar.ws.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galrilix.core.util.L;

public class SQLProductPlaceUtil extends SQLiteOpenHelper {
    private static final String DB_NAME = "";

    public SQLProductPlaceUtil(Context context, int version) {
        super(context, DB_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" makes this safe to call again from onUpgrade after the drop.
        db.execSQL("create table if not exists tb_place(_id integer primary key autoincrement ,countryCode, code , name)");
        L.e("info", "");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade, where newVersion is lower, leaves the table untouched.
        if(newVersion>oldVersion){
            db.execSQL("drop table if exists tb_place");
            onCreate(db);
        }
    }
}
