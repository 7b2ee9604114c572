/*
 * Syncs the emoticon package list. update fetches it from the server and, on success, replaces the
 * t_face table in one transaction. loadCached rebuilds a FaceInfosJsonBean from that table, so
 * after one successful update the list can be read offline.
 */
package com.solrano.sjgslib.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrano.sjgslib.bean.FaceTypeBean;
import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.db.DbManager;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.sjgslib.pagebean.FaceInfosJsonBean;

/**
 * 表情包列表:从服务器更新到本地,再从本地读取
 */
public class FaceInfoLoader {
	private Context context;

	public FaceInfoLoader(Context context) {
		this.context = context;
	}

	/**
	 * 从服务器取表情包列表并保存到本地
	 */
	public BasePageBean update() {
		FaceInfosJsonBean bean = ApiHelper.get("facelist.aspx", ApiHelper.params(), new FaceInfosJsonBean());
		// On a null or failed reply the table is left untouched, and the reply is returned so the
		// caller can inspect it.
		if (bean == null || bean.errortype != 0) {
			return bean;
		}
		SQLiteDatabase db = DbManager.getInstance(context).getWritableDb();
		try {
			db.beginTransaction();
			db.delete("t_face", null, null);
			for (FaceTypeBean face : bean.faceList) {
				ContentValues values = new ContentValues();
				values.put("name", face.name);
				values.put("packageurl", face.packageurl);
				db.insert("t_face", null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		// The server reply is returned even if the table write rolled back.
		return bean;
	}

	/**
	 * 读取本地保存的表情包列表(FaceInfosJsonBean)
	 */
	public Object loadCached() {
		// faceList starts empty, so an empty table or a query error gives a bean with no packages
		// rather than null.
		FaceInfosJsonBean bean = new FaceInfosJsonBean();
		Cursor cur = null;
		try {
			cur = DbManager.getInstance(context).getReadableDb().query("t_face", null, null, null,
					null, null, null);
			while (cur.moveToNext()) {
				FaceTypeBean face = new FaceTypeBean();
				face.name = cur.getString(cur.getColumnIndex("name"));
				face.packageurl = cur.getString(cur.getColumnIndex("packageurl"));
				bean.faceList.add(face);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				cur.close();
		}
		return bean;
	}
}
