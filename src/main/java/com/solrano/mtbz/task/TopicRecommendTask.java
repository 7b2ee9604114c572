/*
 * Fetches topic recommendations for a user through UserBiz and passes the bean to a
 * TopicRecommendListener. The user, context, listener and paging come from chainable setters. When
 * userId is not positive no request is made, and the listener receives null.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.biz.UserBiz;
import com.solrano.sjgslib.pagebean.TopicRecommendPageBean;

import java.util.Random;

public class TopicRecommendTask extends BaseTask {

	public TopicRecommendTask(Activity activity) {
		super(activity);
		// Each instance gets a random taskId.
		taskId = (new Random()).nextInt();
	}
	private int pageNo;
	private int pageSize = 20;
	private int userId;
	private Context context;
	private TopicRecommendPageBean result;
	private TopicRecommendListener listener;

	public TopicRecommendTask setUserId(int userid) {
		this.userId = userid;
		return this;
	}

	public TopicRecommendTask setContext(Context context) {
		this.context = context;
		return this;
	}

	public TopicRecommendTask setListener(TopicRecommendListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String doTask(String... args) {
		UserBiz dataManager = new UserBiz(context);
		if(userId > 0){
			// Only userId is sent with this request.
			result  = dataManager.getTopicRecommend(userId);
		}
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		// With no listener set, the loaded bean is dropped.
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onTopicRecommendLoaded(this.result);
		}
	}

	public TopicRecommendTask setPageNo(int pageno) {
		this.pageNo = pageno;
		return this;
	}

	public TopicRecommendTask setPageSize(int pagesize) {
		this.pageSize = pagesize;
		return this;
	}
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
