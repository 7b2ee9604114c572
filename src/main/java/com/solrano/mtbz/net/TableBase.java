/*
 * Base for the local table classes: each subclass passes its table name and supplies createTable
 * and createIndex, while deleteAll empties the named table through the shared DatabaseManager.
 */
package com.solrano.mtbz.net;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

public abstract class TableBase {
	public final String localAddtime = "localAddtime";
	private String tablename = "";

	public TableBase(String name) {
		tablename = name;
	}

	public final void deleteAll(Application context) {
		if (tablename.length() == 0)
			return;
		SQLiteDatabase db = DatabaseManager.getInstance(context)
				.getWritableDb();
		db.execSQL("delete from " + tablename);
	}

	protected abstract void createTable(SQLiteDatabase db);

	protected abstract void createIndex(SQLiteDatabase db);

	protected void syncDeal(SQLiteDatabase db) {
	}

}
