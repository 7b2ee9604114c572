/*
 * Reads a list of PhonePPBean from the local PhonePPDao and passes it to a PhonePPListener. If the
 * first read is null or empty, it calls PhoneTypeBiz.refreshPhoneTypes once and reads again.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.bean.PhonePPBean;
import com.solrano.sjgslib.biz.PhoneTypeBiz;
import com.solrano.sjgslib.db.PhonePPDao;

import java.util.List;

public class PhonePPTask extends BaseTask {

	public PhonePPTask(Activity activity) {
		super(activity);
	}
	/**
	 * This is fixed at 20 and has no setter.
	 */
	private int pageSize = 20;
	private Context context;
	private List<PhonePPBean> result;
	private PhonePPListener listener;

	
	public PhonePPTask setContext(Context context) {
		this.context = context;
		return this;
	}

	public PhonePPTask setListener(PhonePPListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String doTask(String... args) {
		PhonePPDao dataManager = new PhonePPDao(context);

		result = dataManager.getPhonePPList(pageSize);
		if(result == null||result.size() == 0 ){
			// nothing stored locally yet: refresh from the server and read again
			PhoneTypeBiz phonetypeBiz = new PhoneTypeBiz(context);
			phonetypeBiz.refreshPhoneTypes();
			// The second read is final. If it is still null or empty, the listener receives
			// exactly that, with no further retry.
			result = dataManager.getPhonePPList(pageSize);
		}
		return null;
	}

	

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onPhonePPLoaded(this.result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	
}
