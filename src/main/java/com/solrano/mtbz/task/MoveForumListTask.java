/*
 * Loads the move-forum list through ForumBiz and passes it to a BasePageListener. The setters
 * return void, so they cannot be chained. The request is made on every run, with no user check.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.biz.ForumBiz;
import com.solrano.sjgslib.pagebean.MoveforumlistPageBean;

public class MoveForumListTask extends BaseTask {

	public MoveForumListTask(Activity activity) {
		super(activity);
	}

	private Context context;
	private MoveforumlistPageBean result;
	private BasePageListener listener;

	@Override
	protected String doTask(String... args) {
		ForumBiz dataManager = new ForumBiz(context);

		// There is no guard here, so the request is made even when no context was set.
		result = dataManager.getMoveForumList();
		return null;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setListener(BasePageListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onTaskFinished(String result) {
		super.onTaskFinished(result);
		// With no listener set, the loaded list is dropped.
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + this.result);
			listener.onBasePageLoaded(this.result);
		}
	}
}
