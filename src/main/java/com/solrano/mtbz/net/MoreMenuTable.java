/*
 * Caches menu items in t_moremenu_list. saveMenus clears the table, inserts the given items and
 * records the save time under the preference key lastUpdateTime; queryMenus reads every row back
 * sorted by orderid. Row ids come from the items rather than autoincrement, so an item whose id
 * was already inserted in the same save conflicts on the primary key; insert reports that instead
 * of throwing, and the item is dropped.
 */
package com.solrano.mtbz.net;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrano.common.util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuTable extends TableBase {
	public final Context context;

	public MoreMenuTable(Context context) {
		super("t_moremenu_list");
		this.context = context;
	}

	@Override
	protected void createTable(SQLiteDatabase db) {
		StringBuilder qs = new StringBuilder();
		qs.append("CREATE TABLE IF NOT EXISTS t_moremenu_list (");
		qs.append("id INTEGER PRIMARY KEY NOT NULL,");
		qs.append("title VARCHAR(20),");
		qs.append("ico VARCHAR(256),");
		qs.append("isbr INTEGER,");
		qs.append("type INTEGER,");
		qs.append("data VARCHAR(250),");
		qs.append("isopen INTEGER,");
		qs.append("orderid INTEGER,");
		qs.append("createdate BIGINT");
		qs.append(");");
		String sql = qs.toString();
		db.execSQL(sql);
		createIndex(db);
	}

	@Override
	protected void createIndex(SQLiteDatabase db) {
	}

	/**
	 * Reads every row from the cursor's current position, which is before the first row on a fresh
	 * cursor, then closes the cursor. Column indexes are looked up once before the loop, so a
	 * missing column throws before any row is read.
	 */
	private List<CategoryItem> readMenus(Cursor cursor) {
		List<CategoryItem> ret = new ArrayList<CategoryItem>();
		int id = cursor.getColumnIndexOrThrow("id");
		int title = cursor.getColumnIndexOrThrow("title");
		int ico = cursor.getColumnIndexOrThrow("ico");
		int isbr = cursor.getColumnIndexOrThrow("isbr");
		int type = cursor.getColumnIndexOrThrow("type");
		int data = cursor.getColumnIndexOrThrow("data");
		int isopen = cursor.getColumnIndexOrThrow("isopen");
		int orderid = cursor.getColumnIndexOrThrow("orderid");
		int createdate = cursor.getColumnIndexOrThrow("createdate");
		while (cursor.moveToNext()) {
			CategoryItem t = new CategoryItem();
			t.id = cursor.getInt(id);
			t.title = cursor.getString(title);
			t.ico = cursor.getString(ico);
			t.isbr = cursor.getInt(isbr);
			t.type = cursor.getInt(type);
			t.data = cursor.getString(data);
			t.isopen = cursor.getInt(isopen);
			t.orderid = cursor.getInt(orderid);
			t.createdate = cursor.getLong(createdate);
			ret.add(t);
		}
		cursor.close();
		return ret;
	}

	/**
	 * 查询菜单
	 * */
	public List<CategoryItem> queryMenus() {
		// Returns the items in ascending orderid, an empty list when the table is empty, or null
		// when the query throws.
		List<CategoryItem> ret = null;
		SQLiteDatabase db = DatabaseManager.getInstance(context)
				.getReadableDb();
		Cursor cursor = null;
		try {
			cursor = db.query("t_moremenu_list", null, null, null, null, null,
					" orderid  asc");
			ret = readMenus(cursor);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			db.close();
		}
		return ret;
	}

	/**
	 * 保存菜单
	 * */
	public void saveMenus(List<CategoryItem> items) {
		// Null or empty input returns before the delete, so an empty list leaves the cached menu
		// untouched.
		if (items == null || items.size() <= 0)
			return;
		SQLiteDatabase db = null;
		try {
			db = DatabaseManager.getInstance(context).getWritableDb();
			db.execSQL("delete from t_moremenu_list");
			db.beginTransaction();
			for (CategoryItem i : items) {
				ContentValues values = new ContentValues();
				values.put("id", i.id);
				values.put("title", i.title);
				values.put("ico", i.ico);
				values.put("isbr", i.isbr);
				values.put("type", i.type);
				values.put("data", i.data);
				values.put("isopen", i.isopen);
				values.put("orderid", i.orderid);
				// createdate is taken per row, so rows saved together can differ by a few
				// milliseconds.
				values.put("createdate", System.currentTimeMillis());
				db.insert("t_moremenu_list", null, values);
			}
			db.setTransactionSuccessful();
			// Placed after setTransactionSuccessful, so lastUpdateTime is only written when every
			// insert finished without an exception.
			PrefsUtil.putLong(context, "lastUpdateTime", System.currentTimeMillis());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				db.endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
