/*
 * Keeps one process-wide SQLite helper for the address and origin tables and offers raw writes,
 * batched transactional writes and raw queries on it. Callers get the shared object through
 * getInstance. After close, the helper opens the database again on the next read or write.
 */
package com.galrilix.core.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * 本地数据库 db_fruit.db：省市区表 tb_address(code,name)、产地表 tb_place(countryCode,code,name)。
 * 关闭后再使用时自动重新打开。
 */
public class DB {

	private static final String DB_NAME = "db_fruit.db";

	private static final int DB_VERSION = 1;

	private static DB instance;

	private final SQLiteOpenHelper helper;

	private DB(Context context) {
		// Only the application context is kept, so the singleton does not hold on to the Activity
		// that first asked for it.
		helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table if not exists tb_address(_id integer primary key autoincrement ,code , name)");
				db.execSQL("create table if not exists tb_place(_id integer primary key autoincrement ,countryCode, code , name)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// A version bump drops both tables and recreates them empty, so any stored rows
				// are lost.
				db.execSQL("drop table if exists tb_address");
				db.execSQL("drop table if exists tb_place");
				onCreate(db);
			}
		};
	}

	public static synchronized DB getInstance(Context context) {
		if (instance == null) {
			instance = new DB(context);
		}
		return instance;
	}

	public void execSQL(String sql) {
		helper.getWritableDatabase().execSQL(sql);
	}

	/**
	 * 在一个事务中执行多条语句，任一条失败则全部回滚
	 */
	public void execTransactionSQL(List<String> sqls) {
		SQLiteDatabase db = helper.getWritableDatabase();
		// If any statement throws, setTransactionSuccessful is skipped and endTransaction rolls
		// back every earlier statement. The exception still reaches the caller.
		db.beginTransaction();
		try {
			for (String sql : sqls) {
				db.execSQL(sql);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The caller owns the returned cursor and must close it.
	 */
	public Cursor rawQuery(String sql) {
		return helper.getReadableDatabase().rawQuery(sql, null);
	}

	/**
	 * 关闭数据库连接
	 */
	public static synchronized void close() {
		if (instance != null) {
			instance.helper.close();
		}
	}
}
