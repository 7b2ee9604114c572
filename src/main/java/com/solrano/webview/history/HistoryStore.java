/*
 * Keeps browsing history in a one-table SQLite database keyed by url. update inserts or overwrites
 * a row stamped with the current time, and getAll returns url and title pairs, newest first. Each
 * method opens and closes the database itself.
 */
package com.solrano.webview.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史（数据库 historyManager），最近浏览的在前
 */
public class HistoryStore extends SQLiteOpenHelper {
	private static final String DB_NAME = "historyManager";
	private static final String TABLE = "history";

	public HistoryStore(Context context) {
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE
				+ " (url TEXT PRIMARY KEY, title TEXT, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops all stored history and recreates an empty table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/** 记录一次浏览 */
	public void update(String url, String title) {
		ContentValues values = new ContentValues();
		values.put("url", url);
		values.put("title", title);
		values.put("time", System.currentTimeMillis());
		SQLiteDatabase db = getWritableDatabase();
		db.replace(TABLE, null, values);
		db.close();
	}

	public List<HistoryItem> getAll() {
		List<HistoryItem> items = new ArrayList<HistoryItem>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor c = db.query(TABLE, new String[] { "url", "title" }, null, null,
				null, null, "time DESC");
		while (c.moveToNext()) {
			items.add(new HistoryItem(c.getString(0), c.getString(1)));
		}
		c.close();
		db.close();
		return items;
	}
}
