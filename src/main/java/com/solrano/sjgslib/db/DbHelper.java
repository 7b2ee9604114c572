/*
 * Defines the local sjgs.db schema at version 1. onCreate makes seven cache tables with IF NOT
 * EXISTS, so running it again does not fail on tables that already exist.
 */
package com.solrano.sjgslib.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DbHelper extends SQLiteOpenHelper {

	DbHelper(Context context) {
		// SQLiteOpenHelper calls onCreate only for a database file that has no version yet, and
		// calls onUpgrade only when this number is higher than the installed database's version.
		super(context, "sjgs.db", null, 1);
	}

	/**
	 * t_forum and t_phonepp are keyed on their ids, so a second row with the same id replaces the
	 * first or is rejected; t_topictype, t_vote and t_face have no key, and their writers either
	 * delete all rows first or allow duplicates.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 帖子浏览记录
		db.execSQL("CREATE TABLE IF NOT EXISTS t_topic (topicid INTEGER, userid INTEGER, nick VARCHAR(50),"
				+ " forumid INTEGER, forumname VARCHAR(100), title VARCHAR(250), credate INTEGER, istop INTEGER,"
				+ " isgood INTEGER, prevpath VARCHAR(250), state INTEGER, topictype INTEGER, rlydate INTEGER,"
				+ " readtotal INTEGER, rlycount INTEGER, isFoot INTEGER, rank INTEGER, pid INTEGER,"
				+ " fromapp VARCHAR(100), score INTEGER, tstate INTEGER, cid INTEGER, classid INTEGER,"
				+ " reason VARCHAR(250), freescore INTEGER, rlyuserid INTEGER, rlynick VARCHAR(50),"
				+ " headimg VARCHAR(250), descrip TEXT, actscore REAL, lat VARCHAR(20), lng VARCHAR(20),"
				+ " addr VARCHAR(250), distance VARCHAR(20), cachetag INTEGER, AddTime BIGINT)");
		// 最近访问的论坛
		db.execSQL("CREATE TABLE IF NOT EXISTS t_forum (forumid INTEGER PRIMARY KEY, forumname VARCHAR(100),"
				+ " topiccount INTEGER, online INTEGER, AddTime BIGINT)");
		// 资源分类
		db.execSQL("CREATE TABLE IF NOT EXISTS t_topictype (typeid INTEGER, classid INTEGER,"
				+ " typename VARCHAR(50), shortname VARCHAR(50), flag INTEGER)");
		// 手机品牌
		db.execSQL("CREATE TABLE IF NOT EXISTS t_phonepp (ppid INTEGER PRIMARY KEY, ppname VARCHAR(50))");
		// 投票记录
		db.execSQL("CREATE TABLE IF NOT EXISTS t_vote (userid INTEGER, topicid INTEGER, itemno INTEGER)");
		// 未发送的帖子
		db.execSQL("CREATE TABLE IF NOT EXISTS t_sendtopic (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " userid INTEGER, content TEXT)");
		// 表情包
		db.execSQL("CREATE TABLE IF NOT EXISTS t_face (name VARCHAR(50), packageurl VARCHAR(250))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
