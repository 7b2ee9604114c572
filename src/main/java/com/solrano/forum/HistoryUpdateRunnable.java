/*
 * Writes a visited topic into the history store, keyed by the topic id as a string, together with
 * its title.
 */
package com.solrano.forum;

import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.solrano.webview.history.HistoryStore;

/** 更新历史记录 */
class HistoryUpdateRunnable implements Runnable {
	final DetailAct activity;

	HistoryUpdateRunnable(DetailAct activity, int topicId, String title) {
		this.activity = activity;
		this.topicId = topicId;
		this.title = title;
	}

	private final int topicId;
	private final String title;

	@Override
	public void run() {
		// State, null-pointer and SQLite failures are logged and swallowed so the caller keeps
		// running; any other exception still propagates.
		try {
			HistoryStore db = new HistoryStore(activity.context);
			// The id is turned into a string key, so topic 42 is stored under "42".
			db.update(topicId + "", title);
		} catch (IllegalStateException ex) {
			ex.printStackTrace();
			Log.e("DetailAct", "IllegalStateException in updateHistory");
		} catch (NullPointerException ex) {
			ex.printStackTrace();
			Log.e("DetailAct", "NullPointerException in updateHistory");
		} catch (SQLiteException ex) {
			ex.printStackTrace();
			Log.e("DetailAct", "SQLiteException in updateHistory");
		}
	}

}
