/*
 * Produces a forum list page in one of three ways chosen by mode and passes it to a
 * ForumListCallback. Mode 1, the default, pages the list from ForumOperate; mode 2 wraps the
 * forums returned by ForumClearTask in a new bean; any other mode searches by forum id and
 * keyword. Before the listener sees the page, onTaskFinished records its total and stamps the page
 * size onto it.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.bean.ForumBean;
import com.solrano.sjgslib.data.ForumClearTask;
import com.solrano.sjgslib.logic.ForumOperate;
import com.solrano.sjgslib.pagebean.ForumListPageBean;

import java.util.List;

public class ForumListTask extends BaseTask {
	private Context context;
	private int forumId = 0;
	private int mode = 1;
    private String keyword; 
	private int pageNo = 1;
	private int pageSize = 20;
	/**
	 * Holds the total copied from the last result in onTaskFinished and is passed to the loaders;
	 * it is 0 until a result arrives.
	 */
	private int total = 0;

	private ForumListCallback listener;
	private ForumListPageBean result;

	public ForumListTask(Activity ctx) {
		super(ctx);
	}

	public ForumListTask setMode(int mode) {
		this.mode = mode;
		return this;
	}

	public ForumListTask setContext(Context context) {
		this.context = context;
		return this;
	}

	public ForumListTask setListener(ForumListCallback listener) {
		this.listener = listener;
		return this;
	}

	public ForumListTask setForumId(int forumId) {
		this.forumId = forumId;
		return this;
	}

	public ForumListTask setPageNo(int pageNo) {
		this.pageNo = pageNo;
		return this;
	}

	@Override
	protected String runTask(String... params) {
		if (mode == 1) {
			ForumOperate loader = new ForumOperate(context);
			result = loader.getForumList(pageNo, pageSize, total);
			if (result != null) {
				// Replaces whatever total the loader reported with 50, so onTaskFinished then
				// copies 50 into total.
				result.total = 50;
			}
		} else if (mode == 2) {
			ForumClearTask task = new ForumClearTask(context);
			List<ForumBean> data = task.getForums();
			// Mode 2 always builds a fresh bean with errortype 0; pagesize is added later, in
			// onTaskFinished.
			result = new ForumListPageBean();
			result.list = data;
			result.errortype = 0;
		} else {
			ForumOperate loader = new ForumOperate(context);
			result = loader.searchForums(forumId, keyword, pageNo, pageSize, total);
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

}
