/*
 * Loads a page through SubjectOperate.claimBursary for one forum and hands it to a
 * PagedBeanCallback. Chained setters fill the forum id, page number, page size and offset. runTask
 * keeps the returned bean in result and returns null, and onTaskFinished passes it to the
 * listener.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.logic.SubjectOperate;
import com.solrano.sjgslib.pagebean.BasePageBean;

import java.util.Random;

/** 专题内容加载线程 */
public class PagedBeanTask extends BaseTask {

	/** 论坛id */
	private int forumId;
	/** 显示上下文 */
	private Context context;
	/** 任务监听者 */
	private PagedBeanCallback listener;
	/** 加载结果 */
	private BasePageBean result;
	/** 页码 */
	private int pageNo;
	/** 每页大小 */
	private int pageSize=20;
	/** 偏移量 */
	private int offset=0;

	public PagedBeanTask(Activity ctx) {
		super(ctx);
		// The constructing Activity is kept as the loader context; this class has no setContext.
		this.context = ctx;
		// Random taskId across the whole int range, so negative values are possible.
		this.taskId = new Random().nextInt();
	}

	/** 设置论坛id */
	public PagedBeanTask setForumId(int forumId) {
		this.forumId = forumId;
		return this;
	}

	/** 设置监听者 */
	public PagedBeanTask setListener(PagedBeanCallback listener) {
		this.listener = listener;
		return this;
	}

	/** 设置页码 */
	public PagedBeanTask setPageNo(int pageNo) {
		this.pageNo = pageNo;
		return this;
	}

	/** 设置每页大小 */
	public PagedBeanTask setPageSize(int pageSize) {
		this.pageSize = pageSize;
		return this;
	}
	
	/** 设置偏移量 */
	public PagedBeanTask setOffset(int offset) {
		this.offset = offset;
		return this;
	}
	
	@Override
	protected String runTask(String... params) {
		// A forum id of 0 or below skips the call, and the listener gets null.
		if (forumId > 0) {
			SubjectOperate dataLoader=new SubjectOperate(context);
			result = dataLoader.claimBursary(forumId, pageNo, pageSize, offset);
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
