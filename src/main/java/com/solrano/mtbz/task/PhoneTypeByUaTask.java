/*
 * Looks up phone types for a user-agent string through PhoneTypeBiz and passes the page bean to a
 * PhoneTypeByUaListener. It takes its context from the activity inherited from BaseTask instead of
 * a setter.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.biz.PhoneTypeBiz;
import com.solrano.sjgslib.pagebean.PhoneTypeByUaPageBean;

public class PhoneTypeByUaTask extends BaseTask {

	public PhoneTypeByUaTask(Activity activity) {
		super(activity);
	}

	private String uaString ;
	private int queryType ;
	/**
	 * The type and user-agent string are stored as given. The type defaults to 0 when this is not
	 * called.
	 */
	public PhoneTypeByUaTask setQuery(int type,  String uaValue) {
		this.uaString = uaValue;
		this.queryType  = type ;
		return this;
	}
	private PhoneTypeByUaPageBean result ;

	private PhoneTypeByUaListener listener;

	public PhoneTypeByUaTask setListener(PhoneTypeByUaListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String doTask(String... args) {
		// TextUtils.isEmpty covers both null and "", so without a usable string no request is made
		// and the listener gets null.
		if(!TextUtils.isEmpty(uaString)){
			PhoneTypeBiz dataManager = new PhoneTypeBiz(activity);
			result = dataManager.getPhoneTypeByUa(queryType, uaString);
		}
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onPhoneTypeLoaded(this.result);
		}
	}

	

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
