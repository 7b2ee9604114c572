/*
 * Loads one page of the TopicDelBak list through TopicDelBakOperate and passes it to a
 * TopicDelBakListCallback. The query uses the user id, page size, forum id, page number and
 * keyword. runTask keeps the page in result and returns null, and onTaskFinished forwards it. Most
 * setters chain, but setPageNo and setKeyword return void and must be called as separate
 * statements.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.logic.TopicDelBakOperate;
import com.solrano.sjgslib.pagebean.TopicDelBakListPageBean;

import java.util.Random;

/** 删帖备份列表获取线程 */
public class TopicDelBakListTask extends BaseTask {
	/** 论坛id */
	private int forumId;
	/** 用户id */
	private int userId;
	/** 显示上下文 */
	private Context context;
	/** 任务监听者 */
	private TopicDelBakListCallback listener;
	/** 加载结果 */
	private TopicDelBakListPageBean result;
	/** 页码 */
	private int pageNo=1;
	/** 每页大小 */
	private int pageSize=20;
	
	/**
	 * Passed unchanged to getTopicDelBakList; setKeyword replaces it.
	 */
	private String keyword="";
	
	public TopicDelBakListTask(Activity ctx) {
		super(ctx);
		// Random taskId from the full int range, so it may be negative.
		this.taskId = new Random().nextInt();
	}

	/** 设置上下文 */
	public TopicDelBakListTask setContext(Context context) {
		this.context = context;
		return this;
	}

	/** 设置监听者 */
	public TopicDelBakListTask setListener(TopicDelBakListCallback listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String runTask(String... params) {
		// Only forumId is checked; a userId of 0 is passed on as it is.
		if (forumId > 0) {
			TopicDelBakOperate loader = new TopicDelBakOperate(context);
			// The arguments follow this order rather than the fields' order: user id, page size,
			// forum id, page number, keyword.
			result = loader.getTopicDelBakList(userId,pageSize, forumId, pageNo, keyword);
			
		}
		return null;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onLoaded(this.result);
		}
	}

	public TopicDelBakListTask setForumId(int forumId) {
		this.forumId = forumId;
		return this;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public TopicDelBakListTask setUserId(int userId) {
		this.userId = userId;
		return this;
	}

	public TopicDelBakListTask setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
