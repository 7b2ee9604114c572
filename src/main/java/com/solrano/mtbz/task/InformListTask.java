/*
 * Loads one page of a user's inform list through NoteBiz and passes the bean to an
 * InformListListener. The setters configure the user, sort order and paging before the task runs.
 * When userId is not positive, doTask makes no request, result stays null and the listener
 * receives null.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.biz.NoteBiz;
import com.solrano.sjgslib.pagebean.InformListPageBean;

import java.util.Random;

public class InformListTask extends BaseTask {

	public InformListTask(Activity activity) {
		super(activity);
		// Each instance gets a random taskId.
		taskId = (new Random()).nextInt();
	}

	private int userId;
	/**
	 * Defaults are page 1, 20 items per page and sort order 0.
	 */
	private int pageNo = 1;
	private int pageSize = 20;
	private int sortOrder ;
	private Context context;
	private InformListPageBean result;
	private InformListListener listener;
	private String keyword = "";
	
	
	public InformListTask setContext(Context context) {
		this.context = context;
		return this;
	}

	public InformListTask setListener(InformListListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String doTask(String... args) {
		NoteBiz dataManager = new NoteBiz(context);
		if(userId > 0){
			// The arguments go in the order sortOrder, pageSize, userId, pageNo, which differs
			// from the order of the setters.
			result = dataManager.getInformList(sortOrder, pageSize, userId, pageNo);
		}
		return null;
	}
	
	/**
	 * Unlike the other setters this returns void, so it cannot sit inside a setter chain.
	 */
	public void setPageNo(int pageno) {
		this.pageNo = pageno;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		// With no listener set, the loaded page is dropped.
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onInformListLoaded(this.result);
		}
	}
	
	public InformListTask setUserId(int userid) {
		this.userId = userid;
		return this;
	}

	
	public InformListTask setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
		return this;
	}

	public InformListTask setPageSize(int pagesize) {
		this.pageSize = pagesize;
		return this;
	}

	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
