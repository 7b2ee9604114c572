/*
 * Caches the phone brand list in t_phonepp. savePhonePPList replaces the whole table in one
 * transaction, and getPhonePPList reads back up to a given number of rows.
 */
package com.solrano.sjgslib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrano.sjgslib.bean.PhonePPBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机品牌表
 */
public class PhonePPDao {
	private Context context;

	public PhonePPDao(Context context) {
		this.context = context;
	}

	/**
	 * 读取手机品牌,最多pageSize条
	 */
	public List<PhonePPBean> getPhonePPList(int pageSize) {
		List<PhonePPBean> list = new ArrayList<PhonePPBean>();
		Cursor cur = null;
		try {
			cur = DbManager.getInstance(context).getReadableDb().query("t_phonepp", null, null, null,
					null, null, null, pageSize > 0 ? "" + pageSize : null);
			while (cur.moveToNext()) {
				PhonePPBean bean = new PhonePPBean();
				bean.ppid = cur.getInt(cur.getColumnIndex("ppid"));
				bean.ppname = cur.getString(cur.getColumnIndex("ppname"));
				list.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				cur.close();
		}
		return list;
	}

	/**
	 * 用服务器返回的品牌替换本地的
	 */
	public void savePhonePPList(List<PhonePPBean> list) {
		SQLiteDatabase db = DbManager.getInstance(context).getWritableDb();
		try {
			db.beginTransaction();
			// ppid is the primary key, so a duplicate id in the list makes insert return -1
			// instead of throwing; the first row with that id is kept and the transaction still
			// commits.
			db.delete("t_phonepp", null, null);
			for (PhonePPBean bean : list) {
				ContentValues values = new ContentValues();
				values.put("ppid", bean.ppid);
				values.put("ppname", bean.ppname);
				db.insert("t_phonepp", null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}
}
