/*
 * Caches client entries in a local SQLite table and reads them back, with each method getting its
 * handle from DatabaseManager.getInstance. A bulk refresh goes through insert(List), which clears
 * the table with removeAll and then writes the new rows in one transaction. getList maps every row
 * back to a ClientListBean through getClientList. Each stored createdate is the local insert time,
 * which getLastUpdateTimme reads. Errors are printed and swallowed, so callers get null, zero or
 * an unchanged table instead of an exception.
 */
package com.solrano.mtbz.net.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrano.mtbz.net.DatabaseManager;
import com.solrano.mtbz.net.TableBase;

import java.util.ArrayList;
import java.util.List;

public class DBClientsList extends TableBase{

	public final Context context;
	public static final String TABLENAME = "t_clients_list";
	
	public DBClientsList(Context context) {
		super(TABLENAME);
		this.context = context;
	}

	@Override
	public void createTable(SQLiteDatabase db) {
		// rid is the primary key, so a second row with the same rid is refused:
		// SQLiteDatabase.insert returns -1 instead of throwing.
		String sql = "CREATE TABLE IF NOT EXISTS " + TABLENAME + " (";
		sql += "rid INTEGER PRIMARY KEY NOT NULL,";
		sql += "clientname VARCHAR(20),";
		sql += "logo VARCHAR(256),";
		sql += "desc VARCHAR(512),";
		sql += "detailurl VARCHAR(256),";
		sql += "downurl VARCHAR(256),";
		sql += "pkgname VARCHAR(64),";
		sql += "createdate BIGINT";
		db.execSQL(sql+");");
		createIndex(db);
	}

	@Override
	protected void createIndex(SQLiteDatabase db) {
	}
	
	//Long类型
	public long getLastUpdateTimme()
	{
		// There is no ORDER BY, so this reads whichever row the query yields first, and rows
		// written by one bulk insert carry near-equal stamps. It returns 0 when the table is empty
		// or the query fails.
		String sql = "select createdate from "+TABLENAME+" limit 0,1";
		Cursor cursor = null;
		long maxdate = 0;
		try {
			cursor = DatabaseManager.getInstance(context)
					.getReadableDb().rawQuery(sql, null);

			if (cursor != null && cursor.moveToFirst()) {
				maxdate =cursor.getLong(cursor.getColumnIndexOrThrow("createdate"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return maxdate;
	}
	
	public List<ClientListBean> getList() {
		// Stays null when the query or the mapping throws, so callers must tell null (failure)
		// apart from an empty list (no rows).
		List<ClientListBean> list = null;
		SQLiteDatabase db = DatabaseManager.getInstance(context)
				.getReadableDb();
		String sql = "select * from " + TABLENAME;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, null);
			list = getClientList(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {  
			if (cursor!=null) {
				cursor.close();
			}
			db.close();
		}
		return list;
	}
	
	public void insert(ClientListBean rbean) {
		ContentValues values;
		SQLiteDatabase db = DatabaseManager.getInstance(context)
				.getWritableDb();
		values = new ContentValues();
		values.clear();
		values.put("rid", rbean.rid);
		values.put("clientname", rbean.clientname);
		values.put("logo", rbean.logo);
		values.put("desc", rbean.desc);
		values.put("detailurl", rbean.detailurl);
		values.put("downurl", rbean.downurl);
		values.put("pkgname", rbean.pkgname);
		// The bean's own createdate is not stored.
		values.put("createdate", System.currentTimeMillis());//记录本地信息插入日期
		
		try {
			db.insert(TABLENAME, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	public void insert(List<ClientListBean> list) {
		
		try {
			
			
			// A null or empty list leaves the existing rows untouched.
			if (list != null && list.size() > 0) {
				// The delete commits before the transaction begins, so a failure inside the loop
				// rolls back the new rows but leaves the table empty.
				removeAll();
				SQLiteDatabase db = null;
				try {
					db = DatabaseManager.getInstance(context)
							.getWritableDb();
					db.beginTransaction();
					for (ClientListBean rbean:list) {
						
						ContentValues values = new ContentValues();
						values.put("rid", rbean.rid);
						values.put("clientname", rbean.clientname);
						values.put("logo", rbean.logo);
						values.put("desc", rbean.desc);
						values.put("detailurl", rbean.detailurl);
						values.put("downurl", rbean.downurl);
						values.put("pkgname", rbean.pkgname);
						values.put("createdate", System.currentTimeMillis());//记录本地信息插入日期
						
						db.insert(TABLENAME, null, values);
					}
					// Without this mark, endTransaction rolls back every insert made in the loop.
					db.setTransactionSuccessful();
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					try {
						db.endTransaction();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					
				}
			}
	} catch (Exception ex) {
		ex.printStackTrace();
	}
}
	
	public void removeAll() {
		SQLiteDatabase db = DatabaseManager.getInstance(context)
				.getWritableDb();
		String sql = "delete from "+ TABLENAME ;
		try {
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	/**
	 * Looks up the column positions once, then walks the cursor from its start position, so the
	 * cursor must come fresh from a query for moveToNext to land on the first row. A missing
	 * column throws IllegalArgumentException, which getList catches.
	 */
	private List<ClientListBean> getClientList(Cursor cursor) {
		List<ClientListBean> list = new ArrayList<ClientListBean>();
		int ridindex = cursor.getColumnIndexOrThrow("rid");
		int clientnameindex = cursor.getColumnIndexOrThrow("clientname");
		int logoindex = cursor.getColumnIndexOrThrow("logo");
		int descindex = cursor.getColumnIndexOrThrow("desc");
		int detailurlindex = cursor.getColumnIndexOrThrow("detailurl");
		int downurlindex = cursor.getColumnIndexOrThrow("downurl");
		int pkgnameindex = cursor.getColumnIndexOrThrow("pkgname");
		int createdateindex = cursor.getColumnIndexOrThrow("createdate");
		ClientListBean  item = null;
		while (cursor.moveToNext()) {
			item = new ClientListBean();
			item.rid = cursor.getInt(ridindex);
			item.clientname = cursor.getString(clientnameindex);
			item.logo = cursor.getString(logoindex);
			item.desc = cursor.getString(descindex);
			item.detailurl = cursor.getString(detailurlindex);
			item.downurl = cursor.getString(downurlindex);
			item.pkgname = cursor.getString(pkgnameindex);
			item.createdate = cursor.getLong(createdateindex);
			list.add(item);
		}
		cursor.close();
		return list;
	}
	
}
