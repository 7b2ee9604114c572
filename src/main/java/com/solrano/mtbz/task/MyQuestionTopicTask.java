/*
 * Loads a page of a user's question topics of a given type through TopicBiz and passes it to a
 * MyQuestionTopicListener. Once the result arrives, onTaskFinished records its total and stamps
 * the page size onto the bean before calling the listener. Unlike the other list tasks, it makes
 * the request even when userId is 0.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.biz.TopicBiz;
import com.solrano.sjgslib.pagebean.MyQuestioinTopicPageBean;

public class MyQuestionTopicTask extends BaseTask {

	public MyQuestionTopicTask(Activity activity) {
		super(activity);
		// The context is taken from the activity, so no context setter is needed.
		context = activity;
	}

	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * This starts at 0 and is sent with the request. It is replaced by result.total only after a
	 * non-null result arrives.
	 */
	private int totalCount = 0;
	private int userId = 0;
	private int type;
	private Context context;
	private MyQuestioinTopicPageBean result;
	private MyQuestionTopicListener listener;

	public MyQuestionTopicTask setPageNo(int pageno) {
		this.pageNo = pageno;
		return this;
	}

	public MyQuestionTopicTask setListener(MyQuestionTopicListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String doTask(String... args) {
		TopicBiz dataManager = new TopicBiz(context);

		// The arguments go in the order userId, type, pageNo, pageSize, totalCount. The defaults
		// are page 1, 10 per page, type 0 and user 0.
		result = dataManager.getMyQuestionTopics(userId, type, pageNo, pageSize,
				totalCount);
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (this.result != null) {
			totalCount = this.result.total;
			// The bean is given the page size used for the request, so the listener can read it
			// from the bean.
			this.result.pagesize = pageSize;
		}
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onMyQuestionTopicLoaded(this.result);
		}
	}

	public MyQuestionTopicTask setType(int type) {
		this.type = type;
		return this;
	}

	public MyQuestionTopicTask setPageSize(int pagesize) {
		this.pageSize = pagesize;
		return this;
	}

	public MyQuestionTopicTask setUserId(int userId) {
		this.userId = userId;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
