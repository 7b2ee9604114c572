/*
 * Loads one page of a user's log list through UserBiz and passes it to a LogListListener. The
 * setters fill in the user, paging and sort order, and each returns this for chaining. When userId
 * is not positive no request is made, and the listener receives null.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.biz.UserBiz;
import com.solrano.sjgslib.pagebean.LogListPageBean;

import java.util.Random;

public class LogListTask extends BaseTask {

	public LogListTask(Activity activity) {
		super(activity);
		// Each instance gets a random taskId.
		taskId = (new Random()).nextInt();
	}

	private int pageSize = 20;
	private int userId;
	/**
	 * pageNo starts at 0 unless setPageNo is called, and type and sortOrder start at 0. pageSize
	 * defaults to 20.
	 */
	private int pageNo;
	private int type;
	private int sortOrder;
	 
	public LogListTask setUserId(int userid) {
		this.userId = userid;
		return this;
	}

	
	
	public LogListTask setContext(Context context) {
		this.context = context;
		return this;
	}
	
	    public LogListTask setListener(LogListListener listener) {
		this.listener = listener;
		return this;
	}

	



	private Context context;
	private LogListPageBean result;
	private LogListListener listener;

	@Override
	protected String doTask(String... args) {
		UserBiz dataManager = new UserBiz(context);
		if(userId > 0){
			// The arguments go in the order pageNo, pageSize, userId, type, sortOrder.
			result = dataManager.getLogList (pageNo, pageSize, userId, type,sortOrder);
		}
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		// With no listener set, the loaded page is dropped.
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onLogListLoaded(this.result);
		}
	}

	
	public LogListTask setPageNo(int pageno) {
		this.pageNo = pageno;
		return this;
	}

	public LogListTask setPageSize(int pagesize) {
		this.pageSize = pagesize;
		return this;
	}

	public LogListTask setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
		return this;
	}

	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
