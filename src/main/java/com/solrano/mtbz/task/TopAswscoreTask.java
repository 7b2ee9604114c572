/*
 * Loads one TopAswscore page for a forum and board through ForumOperate.getTopAswscore and hands
 * it to a TopAswscoreCallback. runTask checks no ids, so zeros are passed straight to the loader.
 * onTaskFinished copies the result's total back into total and sets its pagesize before calling
 * the listener.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.logic.ForumOperate;
import com.solrano.sjgslib.pagebean.TopAswscorePageBean;

public class TopAswscoreTask extends BaseTask {
	private Context context;
	private int forumId = 0;
	private int boardId = 0;

	private TopAswscoreCallback listener;

	private TopAswscorePageBean result;

	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Copied from the last result and passed to the next getTopAswscore call; 0 before any result
	 * arrives.
	 */
	private int total = 0;

	public TopAswscoreTask(Activity ctx) {
		super(ctx);
		// The Activity serves as the loader context; this class has no setContext.
		context = ctx;
	}

	public TopAswscoreTask setPageNo(int pageNo) {
		this.pageNo = pageNo;
		return this;
	}

	public TopAswscoreTask setListener(TopAswscoreCallback listener) {
		this.listener = listener;
		return this;
	}

	public TopAswscoreTask setBoardId(int boardId) {
		this.boardId = boardId;
		return this;
	}

	public TopAswscoreTask setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	public TopAswscoreTask setForumId(int forumId) {
		this.forumId = forumId;
		return this;
	}

	@Override
	protected String runTask(String... params) {
		ForumOperate loader = new ForumOperate(context);
		result = loader.getTopAswscore(forumId, boardId, pageNo, pageSize, total);
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (this.result != null) {
			this.total = this.result.total;
			// Stamps the requested size on the result; for example, setPageSize(20) makes pagesize
			// 20, whatever the loader returned.
			this.result.pagesize = pageSize;
		}
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onLoaded(this.result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
