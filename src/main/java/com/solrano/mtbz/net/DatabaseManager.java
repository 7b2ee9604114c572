/*
 * Process-wide singleton that owns one SQLiteOpenHelper; the table classes get their database
 * handles through getInstance(context) followed by getWritableDb or getReadableDb.
 */
package com.solrano.mtbz.net;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager {
	Context context;
	
	private static Object lock = new Object();
	private static DatabaseManager instance;
	public static DatabaseManager getInstance(Context context) {
		// The lock makes concurrent first calls build a single instance; the context from the
		// first call is kept and later contexts are ignored.
		synchronized(lock) {
			if (instance == null) {
				instance = new DatabaseManager(context);
			}
			return instance;
		}
	}
	
	private final DatabaseHelper helper;
	
	private DatabaseManager(Context context) {
		helper = new DatabaseHelper(this,context);
		this.context = context;
	}
	
	public SQLiteDatabase getWritableDb() {
		return helper.getWritableDatabase();
	}
	
	public SQLiteDatabase getReadableDb() {
		return helper.getReadableDatabase();
	}
	


}
