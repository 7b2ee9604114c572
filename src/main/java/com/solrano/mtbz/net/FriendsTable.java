/*
 * Stores a per-user friend list in t_friends_list. saveFriends upserts rows keyed by friendid and
 * userid inside one transaction, stamping each with the current time, and getLatestCreateDate
 * reads back the newest stamp for a user. The table is created by DatabaseHelper.onCreate and
 * dropped by its onUpgrade.
 */
package com.solrano.mtbz.net;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solrano.sjgslib.bean.BonusFriendBean;

import java.util.List;

public class FriendsTable extends TableBase {
	public final Context context;

	public FriendsTable(Context context) {
		super("t_friends_list");
		this.context = context;
	}

	@Override
	protected void createTable(SQLiteDatabase db) {
		StringBuilder qs = new StringBuilder();
		qs.append("CREATE TABLE IF NOT EXISTS t_friends_list (");
		qs.append("id INTEGER PRIMARY KEY AUTOINCREMENT,");
		qs.append("friendid INTEGER,");
		qs.append("issend INTEGER,");
		qs.append("headimg VARCHAR(250),");
		qs.append("nick VARCHAR(50),");
		qs.append("userid INTEGER,");
		qs.append("createdate BIGINT");
		qs.append(");");
		String sql = qs.toString();
		db.execSQL(sql);
		createIndex(db);
	}

	@Override
	protected void createIndex(SQLiteDatabase db) {
	}

	public void dropTable(SQLiteDatabase db) {
		try {
			db.execSQL("drop table IF EXISTS t_friends_list");
		} catch (Exception ex) {
			ex.getMessage();
		}
	}

	private static final String table_name = "t_friends_list";

	/**
	 * Returns true only if at least one new row was inserted; a list whose friends all exist
	 * already is updated in place and returns false, and null or empty input returns false without
	 * opening the database.
	 */
	public boolean saveFriends(List<BonusFriendBean> items, int userid) {
		if (items == null || items.size() <= 0)
			return false;
		boolean isInsert = false;
		SQLiteDatabase db = null;
		try {
			db = DatabaseManager.getInstance(context).getWritableDb();

			db.beginTransaction();

			for (BonusFriendBean i : items) {
				ContentValues values = new ContentValues();
				values.put("friendid", i.friendid);
				values.put("issend", i.issend);
				values.put("headimg", i.headimg);
				values.put("nick", i.nick);
				values.put("userid", userid);
				values.put("createdate", System.currentTimeMillis());

				// Finds an existing row for this friend and user; if there is one, its columns,
				// including createdate, are overwritten by id, otherwise a new row is inserted.
				String sql = "friendid=? and userid =?";
				Cursor cursor = db
						.query(table_name,
								new String[] { "id" },
								sql,
								new String[] { String.valueOf(i.friendid),
										String.valueOf(userid) }, null, null,
								null);

				if (cursor != null && cursor.getCount() != 0) {
					cursor.moveToFirst();
					int rows = db.update(table_name, values, "id=?",
							new String[] { String.valueOf(cursor.getInt(0)) });
					cursor.close();
					Log.e("rows=", "rows=" + rows);
					continue;
				}
				if (cursor != null)
					cursor.close();
				db.insert(table_name, null, values);
				isInsert = true;
			}
			// An exception in the loop skips this line, so endTransaction rolls back every row
			// written during this call.
			db.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				db.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return isInsert;
	}

	/**
	 * Returns the createdate of the user's most recently saved row, in milliseconds since the
	 * epoch, or 0 when the user has no rows or the query throws.
	 */
	public long getLatestCreateDate(int userid) {
		long d = 0;
		Cursor cursor = null;
		try {
			SQLiteDatabase db = DatabaseManager.getInstance(context)
					.getReadableDb();
			StringBuilder qs = new StringBuilder();
			qs.append("select createdate");
			qs.append(" from ");
			qs.append("t_friends_list");
			qs.append(" where userid=" + userid);
			qs.append(" order by createdate desc");
			// With the descending order, limit 0,1 keeps just the newest stamp.
			qs.append(" limit 0,1");
			cursor = db.rawQuery(qs.toString(), null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					int idx = cursor.getColumnIndexOrThrow("createdate");
					d = cursor.getLong(idx);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return d;
	}

}
