/*
 * Fetches a user's man list through ManBiz and passes it to a ManListListener. The user, context
 * and listener are set through chainable setters before the task runs. When userId is not positive
 * no request is made, and the listener receives null.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.biz.ManBiz;
import com.solrano.sjgslib.pagebean.ManListPageBean;

import java.util.Random;

public class ManListTask extends BaseTask {

	public ManListTask(Activity activity) {
		super(activity);
		// Each instance gets a random taskId.
		taskId = (new Random()).nextInt();
	}

	private int userId;
	private Context context;
	private ManListPageBean result;
	private ManListListener listener;

	public ManListTask setUserId(int userid) {
		this.userId = userid;
		return this;
	}

	public ManListTask setContext(Context context) {
		this.context = context;
		return this;
	}

	public ManListTask setListener(ManListListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String doTask(String... args) {
		ManBiz dataManager = new ManBiz(context);
		// A zero or negative userId skips the request, so result stays null.
		if(userId > 0){
			result = dataManager.getManList(userId);
		}
		return null;
	}

	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		// With no listener set, the loaded list is dropped.
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onManListLoaded(this.result);
		}
	}

	

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
