/*
 * SQLite helper that stores each Article as one row of t_article. Scalar TopicBean fields go into
 * columns, and the attachment and link lists are stored as Gson JSON text. Every write opens a
 * writable database, runs one statement and closes it. Any exception is printed and swallowed, so
 * callers get no error signal. query is the shared read path: it rebuilds Articles newest first
 * and re-adds attachments through Article.add, so the path map is restored.
 */
package com.solrano.sendtopic.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrano.sendtopic.bean.Article;
import com.solrano.sjgslib.bean.TopicAttachmentBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 帖子草稿及待发送帖子（SQLite）
 */
public class ArticleStore extends SQLiteOpenHelper {
	public static final String DB_NAME = "sendtopic.db";
	public static final String TABLE = "t_article";

	/**
	 * An anonymous TypeToken subclass keeps the generic element type. This lets Gson rebuild
	 * TopicAttachmentBean objects instead of generic maps.
	 */
	private static final Type ATTACH_LIST_TYPE = new TypeToken<List<TopicAttachmentBean>>() {
	}.getType();

	public ArticleStore(Context context) {
		// Schema version 1. Raising it runs onUpgrade.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TABLE + " (id integer primary key autoincrement, userid integer, forumid integer,"
				+ " cid integer, topicid integer, title text, content text, state integer, addtime integer,"
				+ " adjuncts text, neturls text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table with every stored draft, then recreates the empty schema.
		db.execSQL("drop table if exists " + TABLE);
		onCreate(db);
	}

	public static Article findById(Context context, int id) {
		// Uses a helper of its own that is closed after the query. Returns null when no row has
		// this id.
		ArticleStore store = new ArticleStore(context);
		List<Article> list = store.query("id=?", new String[] { "" + id });
		store.close();
		return list.size() > 0 ? list.get(0) : null;
	}

	/** 某用户的草稿和未发出的帖子，新的在前 */
	public List<Article> findByUser(int userId) {
		// Excludes only STATE_SENT, so draft, sending and failed posts are all returned.
		return query("userid=? and state<>?", new String[] { "" + userId, "" + Article.STATE_SENT });
	}

	public void insert(Article article) {
		try {
			SQLiteDatabase db = getWritableDatabase();
			// The new row id, or -1 on failure, is written back to article.id. A later update with
			// -1 takes the id<=0 branch and inserts again.
			article.id = (int) db.insert(TABLE, null, toValues(article));
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void update(Article article) {
		// An id of 0 or below means the article was never stored, so update delegates to insert,
		// which assigns the id.
		if (article.id <= 0) {
			insert(article);
			return;
		}
		try {
			SQLiteDatabase db = getWritableDatabase();
			// Matches the row by article.id. If no row has that id, nothing is written.
			db.update(TABLE, toValues(article), "id=?", new String[] { "" + article.id });
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void delete(int id) {
		try {
			SQLiteDatabase db = getWritableDatabase();
			db.delete(TABLE, "id=?", new String[] { "" + id });
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private ContentValues toValues(Article article) {
		// Both lists are serialized with the same type token, and an empty list becomes the text
		// [].
		Gson gson = new Gson();
		ContentValues values = new ContentValues();
		values.put("userid", article.topicBean.userid);
		values.put("forumid", article.topicBean.forumid);
		values.put("cid", article.topicBean.cid);
		values.put("topicid", article.topicBean.topicid);
		values.put("title", article.topicBean.title);
		values.put("content", article.topicBean.content);
		values.put("state", article.state);
		values.put("addtime", article.topicBean.addtime);
		values.put("adjuncts", gson.toJson(article.adjunctList, ATTACH_LIST_TYPE));
		values.put("neturls", gson.toJson(article.neturlList, ATTACH_LIST_TYPE));
		return values;
	}

	private List<Article> query(String where, String[] args) {
		List<Article> list = new ArrayList<Article>();
		Cursor cur = null;
		try {
			SQLiteDatabase db = getReadableDatabase();
			// A null column array selects every column. "id desc" puts the newest rows first.
			cur = db.query(TABLE, null, where, args, null, null, "id desc");
			Gson gson = new Gson();
			while (cur.moveToNext()) {
				Article article = new Article(cur.getInt(cur.getColumnIndex("userid")),
						cur.getInt(cur.getColumnIndex("forumid")), cur.getString(cur.getColumnIndex("title")),
						cur.getInt(cur.getColumnIndex("cid")));
				article.id = cur.getInt(cur.getColumnIndex("id"));
				// The stored topicid is copied into both the id and topicid fields of the
				// TopicBean.
				article.topicBean.id = cur.getInt(cur.getColumnIndex("topicid"));
				article.topicBean.topicid = article.topicBean.id;
				article.topicBean.content = cur.getString(cur.getColumnIndex("content"));
				article.topicBean.addtime = cur.getLong(cur.getColumnIndex("addtime"));
				article.state = cur.getInt(cur.getColumnIndex("state"));
				// Gson returns null for a null column value, hence the null checks that follow.
				List<TopicAttachmentBean> adjuncts = gson.fromJson(cur.getString(cur.getColumnIndex("adjuncts")),
						ATTACH_LIST_TYPE);
				if (adjuncts != null) {
					for (TopicAttachmentBean at : adjuncts) {
						// Going through add rebuilds adjunctMap from each item's localurl, since
						// only the list is stored.
						article.add(at);
					}
				}
				List<TopicAttachmentBean> neturls = gson.fromJson(cur.getString(cur.getColumnIndex("neturls")),
						ATTACH_LIST_TYPE);
				if (neturls != null) {
					// Links are appended directly because they have no map.
					article.neturlList.addAll(neturls);
				}
				list.add(article);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The cursor stays null if opening the database or the query threw.
			if (cur != null) {
				cur.close();
			}
		}
		return list;
	}
}
