/*
 * Loads one page of a topic within a forum through TopicOperate.getTopicPage and hands it to a
 * PageBeanCallback. setQuery supplies all four query values at once. runTask keeps the page in
 * result and returns null, and onTaskFinished forwards it.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.logic.TopicOperate;
import com.solrano.sjgslib.pagebean.BasePageBean;

public class PageBeanTask extends BaseTask {

	private int forumId;
	private int topicId;
	private Context context;
	private PageBeanCallback listener;
	private BasePageBean result;
	private int pageNo;
	private int pageSize;

	public PageBeanTask(Activity ctx) {
		super(ctx);
		// The constructing Activity doubles as the loader context, so this class needs no
		// setContext.
		this.context = ctx;
	}

	public PageBeanTask setQuery(int forumId,int topicId, int pageNo, int pageSize) {
		this.forumId = forumId;
		this.topicId=topicId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		return this;
	}

	public PageBeanTask setListener(PageBeanCallback listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String runTask(String... params) {
		TopicOperate loader=new TopicOperate(context);
		// Both ids must be positive, otherwise result stays null; pageNo and pageSize are passed
		// on unchecked.
		if (forumId>0&&topicId > 0) {
			result =loader.getTopicPage(forumId, topicId, pageNo, pageSize);;
		}
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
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
