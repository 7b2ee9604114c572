/*
 * Loads a page of phone users through UserBiz, filtered by the type, filter and sort settings, and
 * passes the bean to a PhoneUserListener. After a non-null result, onTaskFinished records the
 * bean's total in totalCount before calling the listener.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.biz.UserBiz;
import com.solrano.sjgslib.pagebean.PhoneUserPagebean;

public class PhoneUserTask extends BaseTask {

	public PhoneUserTask(Activity activity) {
		super(activity);
	}

	/**
	 * type and filter stay at 0, pageNo starts at 0 until it is set, and pageSize defaults to 10.
	 */
	private int type = 0;
	private int userId;
	private int pageNo;
	private int pageSize = 10;
	private int totalCount;
	private int sortOrder;
	 
	 private int filter = 0;
	 
	public PhoneUserTask setPageNo(int pageno) {
		this.pageNo = pageno;
		return this;
	}

	private Context context;
	private PhoneUserPagebean result;
	private PhoneUserListener listener;

	public PhoneUserTask setContext(Context context) {
		this.context = context;
		return this;
	}

	public PhoneUserTask setListener(PhoneUserListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String doTask(String... args) {
		UserBiz dataManager = new UserBiz(context);
		// There is no userId check here, so the request is made even when userId is 0. The
		// arguments go in the order userId, pageNo, sortOrder, pageSize, type, filter.
		result = dataManager.getPhoneUsers(userId,pageNo, sortOrder, pageSize, type,filter);
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if(this.result != null){
			totalCount = this.result.total;//总数；
		}
		
		// With no listener set, the loaded page is dropped.
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onPhoneUserLoaded(this.result);
		}
	}

	public PhoneUserTask setUserId(int userid) {
		this.userId = userid;
		return this;
	}

	public PhoneUserTask setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
		return this;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	public PhoneUserTask setPageSize(int pagesize) {
		this.pageSize = pagesize;
		return this;
	}
}
