/*
 * Checks the send-topic ArticleStore database, not the DbManager cache, for the user's posts that
 * are still sending or have failed.
 */
package com.solrano.sjgslib.dao;

import android.content.Context;
import android.database.Cursor;

import com.solrano.sendtopic.bean.Article;
import com.solrano.sendtopic.db.dao.ArticleStore;

/**
 * 未发送的帖子: 发帖队列 (sendtopic.db) 中发送中或发送失败的帖子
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
		ArticleStore store = new ArticleStore(context);
		try {
			cur = store.getReadableDatabase().query(ArticleStore.TABLE, null,
					"userid=? and state in (?,?)", new String[] { "" + userId, "" + Article.STATE_SENDING,
							"" + Article.STATE_FAILED }, null, null, null);
			// True when at least one row matches; a query error leaves the result false, and both
			// the cursor and the store are closed in finally.
			flag = cur.moveToNext();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cur != null)
				cur.close();
			store.close();
		}
		return flag;
	}
}
