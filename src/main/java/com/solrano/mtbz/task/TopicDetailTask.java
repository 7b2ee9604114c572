/*
 * Loads one topic's detail through TopicOperate.getTopicDetail and hands it to a
 * TopicDetailCallback. setTopicId, setContext and setListener chain. runTask keeps the detail in
 * result and returns null, and onTaskFinished forwards it.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.logic.TopicOperate;
import com.solrano.sjgslib.pagebean.TopicDetailPageBean;

import java.util.Random;

public class TopicDetailTask extends BaseTask {
	private int topicId;
	private Context context;
	private TopicDetailCallback listener;
	private TopicDetailPageBean result;

	public TopicDetailTask(Activity ctx) {
		super(ctx);
		// Random taskId over the whole int range.
		this.taskId = new Random().nextInt();
	}

	public TopicDetailTask setTopicId(int topicId) {
		this.topicId = topicId;
		return this;
	}

	public TopicDetailTask setContext(Context context) {
		this.context = context;
		return this;
	}

	public TopicDetailTask setListener(TopicDetailCallback listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String runTask(String... params) {
		// Topic ids of 0 or less skip the load, and the listener receives null. context comes only
		// from setContext, because the constructor stores none.
		if (topicId > 0) {
			TopicOperate loader=new TopicOperate(context);
			result = loader.getTopicDetail(topicId, true);
		}
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (listener != null) {
			Log.v("HXYTASK", "this.result:" + this.result);
			listener.onLoaded(this.result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
