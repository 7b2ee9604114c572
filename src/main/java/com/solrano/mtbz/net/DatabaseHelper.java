/*
 * Opens the local SQLite file at schema version 7, creating the menu, client, friends and push
 * tables on first open and rebuilding the friends table on any version change.
 */
package com.solrano.mtbz.net;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solrano.mtbz.net.bean.DBClientsList;
import com.solrano.mtbz.forum.RlyPushSchema;

class DatabaseHelper extends SQLiteOpenHelper {
	final DatabaseManager manager;

	public DatabaseHelper(DatabaseManager manager,Context context) {
		super(context, "lxmore.db", null, 7);
		this.manager = manager;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// manager.context is read here, and onCreate only runs lazily on the first getWritableDb
		// or getReadableDb call, by which time the DatabaseManager constructor has already set its
		// context.
		MoreMenuTable menuTable = new MoreMenuTable(manager.context);
		menuTable.createTable(db);
		
		DBClientsList dbclient = new DBClientsList(manager.context);
		dbclient.createTable(db);

		FriendsTable friendsTable = new FriendsTable(manager.context);
		friendsTable.createTable(db);
		db.execSQL(RlyPushSchema.createTableSql());
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only the friends table is dropped before onCreate runs again; exceptions are printed and
		// swallowed rather than aborting the upgrade.
		try {
			FriendsTable friendsTable = new FriendsTable(manager.context);
			friendsTable.dropTable(db);
			onCreate(db);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
