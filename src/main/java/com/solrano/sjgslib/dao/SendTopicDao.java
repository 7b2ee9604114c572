package com.solrano.sjgslib.dao;

import android.content.Context;
import android.database.Cursor;

import com.solrano.sjgslib.db.DbManager;

/**
 * 未发送的帖子表
 */
public class SendTopicDao {
	private Context context;

	public SendTopicDao(Context context) {
		this.context = context;
	}

	/**
	 * 用户是否还有未发送的帖子
	 */
	public boolean hasUnsentTopics(int userId) {
		boolean flag = false;
		Cursor cur = null;
		try {
			cur = DbManager.getInstance(context).getReadableDb().query("t_sendtopic", null, "userid=?",
					new String[] { "" + userId }, null, null, null);
			flag = cur.moveToNext();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				cur.close();
		}
		return flag;
	}
}
