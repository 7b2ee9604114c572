/*
 * Caches browsed topics in the t_topic table, keyed by topic id and a cache tag. saveTopic first
 * calls existsInCache and skips topics already stored under that tag. It then copies the
 * TopicBean's fields into a new row, adds the tag and stamps the row with the current time.
 */
package com.solrano.mtbz.forum;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.solrano.sjgslib.db.DbManager;
import com.solrano.sjgslib.bean.TopicBean;

/**
 * 帖子浏览缓存表
 * 
 */
public class TopicDao {
	private Context context;

	public TopicDao(Context context) {
		this.context = context;
	}

	// 判断帖子是否浏览过
	public boolean existsInCache(int topicid, int cachetag) {
		// Stays false if the query throws, so an error is treated the same as "not cached".
		boolean flag = false;
		Cursor cur = null;
		try {
			// Both ids are passed as string selection arguments; moveToNext is true exactly when
			// at least one matching row exists.
			cur = DbManager.getInstance(context)
					.getReadableDb()
					.query("t_topic",
							null,
							"topicid=?  and cachetag=?",
							new String[] { "" + topicid, ""
									+ cachetag }, null, null,
							null);
			flag = cur.moveToNext();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				cur.close();
		}

		return flag;
	}

	/**
	 * 保存浏览记录
	 */
	public boolean saveTopic(int cachetag, TopicBean bean) {
		// A null bean returns false without opening the database.
		if (bean == null)
			return false;

		// An already-cached topic also returns false, so callers cannot tell it apart from a
		// failed save.
		if (existsInCache(bean.topicid, cachetag)) {
			Log.v("", "此浏览记录已保存..");
			return false;
		}

		try {
			SQLiteDatabase db = DbManager.getInstance(context).getWritableDb();
			ContentValues values = new ContentValues();
			values.put("topicid", bean.topicid);
			values.put("userid", bean.userid);
			values.put("nick", bean.nick);
			values.put("forumid", bean.forumid);
			values.put("forumname", bean.forumname);
			values.put("title", bean.title);
			values.put("credate", bean.credate);
			values.put("istop", bean.istop);
			values.put("isgood", bean.isgood);
			values.put("prevpath", bean.prevpath);
			values.put("state", bean.state);
			values.put("topictype", bean.topictype);
			values.put("rlydate", bean.rlydate);
			values.put("readtotal", bean.readtotal);
			values.put("rlycount", bean.rlycount);
			values.put("isFoot", bean.isFoot);
			values.put("rank", bean.rank);
			values.put("pid", bean.pid);
			values.put("fromapp", bean.fromapp);
			values.put("score", bean.score);
			values.put("tstate", bean.tstate);
			values.put("cid", bean.cid);
			values.put("classid", bean.classid);
			values.put("reason", bean.reason);
			values.put("freescore", bean.freescore);
			values.put("rlyuserid", bean.rlyuserid);
			values.put("rlynick", bean.rlynick);

			values.put("headimg", bean.headimg);
			values.put("descrip", bean.descrip);
			values.put("actscore", bean.actscore);
			values.put("lat", bean.lat);
			values.put("lng", bean.lng);
			values.put("addr", bean.addr);
			values.put("distance", bean.distance);
			// Storing the tag lets the same topic appear once in each separate cache; AddTime is
			// in milliseconds since the epoch.
			values.put("cachetag", cachetag);
			values.put("AddTime", System.currentTimeMillis());

			// true is returned once insert runs without throwing; SQLiteDatabase.insert reports
			// its own failures by returning -1 instead.
			db.insert("t_topic", null, values);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

}
