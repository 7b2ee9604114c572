package com.solrano.loginlib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solrano.loginlib.bean.LoginRecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存的登录账号（自动登录用），最近登录的在前
 */
public class LoginRecordManager extends SQLiteOpenHelper {
	private static final String table_name = "t_login_record";

	public LoginRecordManager(Context context) {
		super(context, "loginrecord.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS t_login_record ("
				+ "userid INTEGER PRIMARY KEY," + "password VARCHAR(100),"
				+ "logintime BIGINT" + ");");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table IF EXISTS t_login_record");
		onCreate(db);
	}

	public List<LoginRecordBean> getRecords() {
		List<LoginRecordBean> list = new ArrayList<LoginRecordBean>();
		Cursor cursor = null;
		try {
			cursor = getReadableDatabase().query(table_name,
					new String[] { "userid", "password" }, null, null, null,
					null, "logintime desc");
			while (cursor.moveToNext()) {
				LoginRecordBean bean = new LoginRecordBean();
				bean.userid = cursor.getInt(0);
				bean.password = cursor.getString(1);
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return list;
	}

	public void save(int userid, String password) {
		try {
			ContentValues values = new ContentValues();
			values.put("userid", userid);
			values.put("password", password);
			values.put("logintime", System.currentTimeMillis());
			getWritableDatabase().replace(table_name, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void delete(int userid) {
		try {
			getWritableDatabase().delete(table_name, "userid=?",
					new String[] { String.valueOf(userid) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
