/*
 * Shares one SQLiteOpenHelper for sjgs.db across the app through a lazily created singleton, which
 * each DAO asks for a readable or writable database.
 */
package com.solrano.sjgslib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 论坛本地缓存数据库
 */
public class DbManager {
	private static Object lock = new Object();
	private static DbManager instance;

	public static DbManager getInstance(Context context) {
		synchronized (lock) {
			if (instance == null) {
				// The application context is stored, so the singleton does not keep the first
				// caller's activity alive.
				instance = new DbManager(context.getApplicationContext());
			}
			return instance;
		}
	}

	private final DbHelper helper;

	private DbManager(Context context) {
		helper = new DbHelper(context);
	}

	public SQLiteDatabase getWritableDb() {
		return helper.getWritableDatabase();
	}

	public SQLiteDatabase getReadableDb() {
		return helper.getReadableDatabase();
	}
}
