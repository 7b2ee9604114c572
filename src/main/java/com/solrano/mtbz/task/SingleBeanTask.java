/*
 * Fetches a single item by id through TopicOperate and passes the bean to a SingleBeanCallback.
 * runTask stores the bean in result and returns null, and onTaskFinished forwards it. context
 * comes only from setContext, because the constructor keeps none.
 */
package com.solrano.mtbz.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.logic.TopicOperate;
import com.solrano.sjgslib.pagebean.BasePageBean;

public class SingleBeanTask extends BaseTask{
	private int forumId;
	private int itemId;
	private Context context;
	private SingleBeanCallback listener;
	private BasePageBean result;


	public SingleBeanTask(Activity ctx) {
		super(ctx);
	}

	public SingleBeanTask setIds(int forumId,int itemId) {
		this.forumId = forumId;
		this.itemId = itemId;
		return this;
	}

	public SingleBeanTask setContext(Context context) {
		this.context = context;
		return this;
	}

	public SingleBeanTask setListener(SingleBeanCallback listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String runTask(String... params) {
		TopicOperate loader=new TopicOperate(context);
		// forumId only gates the call: both ids must be positive, but getItemById receives only
		// itemId.
		if (itemId > 0&&forumId > 0) {
			result = loader.getItemById(itemId);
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
