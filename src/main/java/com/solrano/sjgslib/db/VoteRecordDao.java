/*
 * Records votes locally in t_vote and answers whether a user has already voted on a topic.
 */
package com.solrano.sjgslib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/**
 * 投票记录表
 */
public class VoteRecordDao {
	private Context context;

	public VoteRecordDao(Context context) {
		this.context = context;
	}

	/**
	 * 保存投票记录
	 */
	public void saveVote(int userId, int topicId, int itemNo) {
		try {
			ContentValues values = new ContentValues();
			values.put("userid", userId);
			values.put("topicid", topicId);
			values.put("itemno", itemNo);
			// t_vote has no key, so voting again inserts another row; errors are logged and
			// dropped.
			DbManager.getInstance(context).getWritableDb().insert("t_vote", null, values);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户是否已对该帖投过票
	 */
	public boolean hasVoted(int userId, int topicId) {
		boolean flag = false;
		Cursor cur = null;
		try {
			// Only userid and topicid are matched, so a vote for any item counts; a query error
			// returns false.
			cur = DbManager.getInstance(context).getReadableDb().query("t_vote", null,
					"userid=? and topicid=?", new String[] { "" + userId, "" + topicId },
					null, null, null);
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
