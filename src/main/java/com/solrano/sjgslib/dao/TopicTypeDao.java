/*
 * Keeps the resource category table in the local cache database. saveTypes replaces every row with
 * the server's list inside one transaction. getTypeList reads back the visible categories under
 * one parent, ordered by classid.
 */
package com.solrano.sjgslib.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrano.sjgslib.bean.TopicResourcesTypeBean;
import com.solrano.sjgslib.db.DbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源分类表
 */
public class TopicTypeDao {
	private Context context;

	public TopicTypeDao(Context context) {
		this.context = context;
	}

	/**
	 * 读取某一大类(软件,游戏...)下显示的分类 (flag 为 1)
	 */
	public List<TopicResourcesTypeBean> getTypeList(int parentId) {
		List<TopicResourcesTypeBean> list = new ArrayList<TopicResourcesTypeBean>();
		Cursor cur = null;
		try {
			// Rows are matched on typeid, so every returned bean's typeid equals parentId; a query
			// error is logged and the list built so far is returned.
			cur = DbManager.getInstance(context).getReadableDb().query("t_topictype", null, "typeid=? and flag=1",
					new String[] { "" + parentId }, null, null, "classid asc");
			while (cur.moveToNext()) {
				TopicResourcesTypeBean bean = new TopicResourcesTypeBean();
				bean.typeid = cur.getInt(cur.getColumnIndex("typeid"));
				bean.classid = cur.getInt(cur.getColumnIndex("classid"));
				bean.typename = cur.getString(cur.getColumnIndex("typename"));
				bean.shortname = cur.getString(cur.getColumnIndex("shortname"));
				bean.flag = cur.getInt(cur.getColumnIndex("flag"));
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
	 * 用服务器返回的分类替换本地的
	 */
	public void saveTypes(List<TopicResourcesTypeBean> list) {
		SQLiteDatabase db = DbManager.getInstance(context).getWritableDb();
		try {
			db.beginTransaction();
			// Deleting and inserting in one transaction means an exception, including one from a
			// null list, skips setTransactionSuccessful, so endTransaction rolls back and the old
			// categories remain.
			db.delete("t_topictype", null, null);
			for (TopicResourcesTypeBean bean : list) {
				ContentValues values = new ContentValues();
				values.put("typeid", bean.typeid);
				values.put("classid", bean.classid);
				values.put("typename", bean.typename);
				values.put("shortname", bean.shortname);
				values.put("flag", bean.flag);
				db.insert("t_topictype", null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}
}
