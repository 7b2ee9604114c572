/*
 * Records recently visited forums in t_forum. save writes a row stamped with the current time,
 * getForums lists the rows newest first, and clearForum deletes one row or all of them.
 */
package com.solrano.sjgslib.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrano.sjgslib.bean.ForumBean;
import com.solrano.sjgslib.db.DbManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近访问的论坛
 */
public class ForumClearTask {
	private Context context;

	public ForumClearTask(Context context) {
		this.context = context;
	}

	/**
	 * 保存访问记录,已有的移到最前
	 */
	public boolean save(ForumBean bean) {
		if (bean == null)
			return false;
		try {
			SQLiteDatabase db = DbManager.getInstance(context).getWritableDb();
			ContentValues values = new ContentValues();
			values.put("forumid", bean.forumid);
			values.put("forumname", bean.forumname);
			values.put("topiccount", bean.topiccount);
			values.put("online", bean.online);
			values.put("AddTime", System.currentTimeMillis());
			// forumid is the table's primary key, so replace drops any earlier row for the same
			// forum and inserts a fresh one; the new AddTime moves that forum to the top of
			// getForums.
			db.replace("t_forum", null, values);
		} catch (Exception e) {
			e.printStackTrace();
			// Returns false for a null bean or a thrown error, and true once replace returns
			// without throwing.
			return false;
		}
		return true;
	}

	/**
	 * 读取访问过的论坛,最近的在前
	 */
	public List<ForumBean> getForums() {
		List<ForumBean> list = new ArrayList<ForumBean>();
		Cursor cur = null;
		try {
			cur = DbManager.getInstance(context).getReadableDb().query("t_forum", null, null, null,
					null, null, "AddTime desc");
			while (cur.moveToNext()) {
				ForumBean bean = new ForumBean();
				bean.forumid = cur.getInt(cur.getColumnIndex("forumid"));
				bean.forumname = cur.getString(cur.getColumnIndex("forumname"));
				bean.topiccount = cur.getInt(cur.getColumnIndex("topiccount"));
				bean.online = cur.getInt(cur.getColumnIndex("online"));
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
	 * 清除访问记录,forumId为0时全部清除
	 */
	public void clearForum(int forumId) {
		try {
			SQLiteDatabase db = DbManager.getInstance(context).getWritableDb();
			// 0 clears the whole table; any other id removes only that forum's row, and an id with
			// no row deletes nothing.
			if (forumId == 0) {
				db.delete("t_forum", null, null);
			} else {
				db.delete("t_forum", "forumid=?", new String[] { "" + forumId });
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
