/*
 * Runs UserBiz.addFavorite with a query type and value, then passes the returned page bean to a
 * BasePageListener.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.biz.UserBiz;
import com.solrano.sjgslib.pagebean.BasePageBean;

public class GenericLoadTask extends BaseTask {

	public GenericLoadTask(Activity activity) {
		super(activity);
	}

	private BasePageListener listener;
	private Context context;

	/**
	 * If this is never called, type 0 and an empty string are sent. It returns this, so it can be
	 * chained with the other setters.
	 */
	public GenericLoadTask setQuery(int type, String querystr) {
		this.queryType = type;
		this.queryValue = querystr;
		return this;
	}

	private int queryType = 0;
	private String queryValue = "";
	private BasePageBean result;

	public GenericLoadTask setContext(Context context) {
		this.context = context;
		return this;
	}

	public GenericLoadTask setListener(BasePageListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String doTask(String... args) {
		UserBiz dataManager = new UserBiz(context);
		result = dataManager.addFavorite(queryType, queryValue);
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		// With no listener set, the loaded bean is simply dropped.
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onBasePageLoaded(this.result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
