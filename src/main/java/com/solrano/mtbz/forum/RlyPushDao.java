/*
 * Reads and writes reply-push rows in the my_rlypush table through DatabaseManager's shared
 * database. getRlyPushList pages backwards by replyid for one user and returns the page in
 * ascending order, using readBeans to turn rows into beans. insertRlyPushes writes a batch of
 * beans inside one transaction.
 */
package com.solrano.mtbz.forum;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solrano.mtbz.net.DatabaseManager;
import com.solrano.sjgslib.bean.RlyPushBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复消息 Dao
 */
public class RlyPushDao {
	private Context context;

	public RlyPushDao(Context context) {
		this.context = context;
	}

	/**
	 * 获取回复消息 List
	 * 
	 * @param userid
	 *            设置用户ID（回复用户）
	 * @param flag
	 *            未参与查询
	 * @param pageSize
	 *            每页数量
	 * @param startId
	 *            起始ID
	 * @return
	 */
	public List<RlyPushBean> getRlyPushList(int userid, int flag,
			int pageSize, long startId) {
		// Stays null if the query or row mapping throws, so callers get null, not an empty list,
		// on failure.
		List<RlyPushBean> list = null;

		SQLiteDatabase database = DatabaseManager.getInstance(context)
				.getReadableDb();
		// 起始ID为0时从最新一条开始
		if (startId == 0)
			startId = 100000000000L;

		Cursor cur = null;
		try {
			// The inner query takes the pageSize highest replyids below startId for this user, and
			// the outer query puts them back in ascending order. Example: ids 1 to 10, startId 8,
			// pageSize 3 gives 7, 6, 5 inside, returned as 5, 6, 7; passing 5 next fetches the
			// older page.
			StringBuilder sql = new StringBuilder();
			sql.append("select * from ");
			sql.append("(");
			sql.append("select * ");
			sql.append("from " + RlyPushSchema.TABLENAME);

			sql.append(" where " + RlyPushSchema.replyid + " < " + startId);
			sql.append(" and " + RlyPushSchema.userid + "= " + userid);

			sql.append(" order by " + RlyPushSchema.replyid + " desc");
			sql.append(" limit " + pageSize);
			sql.append(")");
			sql.append(" order by " + RlyPushSchema.replyid + " asc");
			cur = database.rawQuery(sql.toString(), null);
			list = readBeans(cur);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closed only after readBeans has copied every row into beans.
			if (cur != null)
				cur.close();
		}

		return list;
	}

	
	private List<RlyPushBean> readBeans(Cursor cur) {
		List<RlyPushBean> list = new ArrayList<RlyPushBean>();

		// Only act_content uses getColumnIndexOrThrow; the other columns use getColumnIndex, which
		// returns -1 when the column is absent.
		int act_contentIndex = cur
				.getColumnIndexOrThrow(RlyPushSchema.act_content);
		int useridIndex = cur
				.getColumnIndex(RlyPushSchema.userid);
		int act_useridIndex = cur
				.getColumnIndex(RlyPushSchema.act_userid);
		int flagIndex = cur
				.getColumnIndex(RlyPushSchema.flag);
		int pushsenderidIndex = cur
				.getColumnIndex(RlyPushSchema.pushsenderid);
		int quote_contentIndex = cur
				.getColumnIndex(RlyPushSchema.quote_content);
		int replyidIndex = cur
				.getColumnIndex(RlyPushSchema.replyid);
		int sidIndex = cur
				.getColumnIndex(RlyPushSchema.sid);
		int topicidIndex = cur
				.getColumnIndex(RlyPushSchema.topicid);
		int writetimeIndex = cur
				.getColumnIndex(RlyPushSchema.writetime);

		// moveToNext starts before the first row and visits each row once; an empty cursor yields
		// an empty list.
		while (cur.moveToNext()) {
			RlyPushBean bean = new RlyPushBean();
			bean.act_content = cur.getString(act_contentIndex);
			bean.userid = cur.getInt(useridIndex);
			bean.act_userid= cur.getInt(act_useridIndex);
			bean.flag = cur.getInt(flagIndex);
			bean.pushsenderid = cur.getInt(pushsenderidIndex);
			bean.quote_content = cur.getString(quote_contentIndex);
			bean.replyid= cur.getInt(replyidIndex);
			bean.sid = cur.getInt(sidIndex);
			bean.topicid = cur.getInt(topicidIndex);
			bean.writetime = cur.getLong(writetimeIndex);
			list.add(bean);
		}

		return list;
	}

	/**
	 * 插入回复消息
	 * 
	 * @param beans
	 */
	public void insertRlyPushes(List<RlyPushBean> beans) {
		SQLiteDatabase db = null;
		try {
			db = DatabaseManager.getInstance(context)
					.getWritableDb();
			// setTransactionSuccessful is reached only if the whole loop finishes, so an exception
			// makes endTransaction roll back the entire batch. SQLiteDatabase.insert returns -1
			// instead of throwing on a conflict, so a duplicate replyid is skipped while the other
			// rows commit.
			db.beginTransaction();
			for (RlyPushBean map : beans) {
				ContentValues values = new ContentValues();
				values.put(RlyPushSchema.act_content, map.act_content);
				values.put(RlyPushSchema.act_userid, map.act_userid);
				values.put(RlyPushSchema.flag, map.flag);
				values.put(RlyPushSchema.pushsenderid, map.pushsenderid);
				values.put(RlyPushSchema.quote_content, map.quote_content);
				values.put(RlyPushSchema.replyid, map.replyid);
				values.put(RlyPushSchema.sid, map.sid);
				values.put(RlyPushSchema.topicid, map.topicid);
				values.put(RlyPushSchema.userid, map.userid);
				values.put(RlyPushSchema.writetime, map.writetime);

				db.insert(RlyPushSchema.TABLENAME, null, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// endTransaction runs in finally so the transaction is always closed; any failure
			// there is only logged.
			try {
				db.endTransaction();
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}

	}

}
