/*
 * Loads one Zt list page for a board through ZtOperate.getZtList and hands it to a ZtListCallback.
 * runTask keeps the page in result and returns null. onTaskFinished copies the page's total into
 * total and sets its pagesize before calling the listener.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.logic.ZtOperate;
import com.solrano.sjgslib.pagebean.ZtListPageBean;

public class ZtListTask extends BaseTask {
	private Context context;
	private int forumId = 0;
	private int boardId = 0;
	private int typeId = 0;

	private ZtListCallback listener;

	private ZtListPageBean result;

	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Copied from the last result and passed to the next getZtList call; 0 initially.
	 */
	private int total = 0;

	public ZtListTask(Activity ctx) {
		super(ctx);
	}

	public ZtListTask setPageNo(int pageNo) {
		this.pageNo = pageNo;
		return this;
	}

	public ZtListTask setContext(Context context) {
		this.context = context;
		return this;
	}

	public ZtListTask setListener(ZtListCallback listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String runTask(String... params) {
		ZtOperate loader = new ZtOperate(context);
		// A board id of 0 or less skips the load, although the loader object is still created.
		// context comes only from setContext.
		if (boardId > 0) {
			result = loader.getZtList(forumId, boardId, pageNo, pageSize, total);
		}
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (this.result != null) {
			this.total = this.result.total;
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

	public ZtListTask setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}

	public ZtListTask setBoardId(int boardId) {
		this.boardId = boardId;
		return this;
	}

}
