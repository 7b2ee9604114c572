/*
 * Runs one moderation action on a single reply, chosen by an integer operation code, and returns
 * the server's page bean to a BasePageListener. The constructor keeps its context, while the
 * reply, operation and listener are set beforehand. setOperation returns nothing, so it cannot be
 * part of the setter chain.
 */
package com.solrano.mtbz.task;

import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.sjgslib.api.ReplyApi;
import com.solrano.sjgslib.api.TopicApi;
import com.solrano.sjgslib.bean.RlyBean;
import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 回复的相关操作
 */
public class RlyOperationTask extends BaseTask {
    private Context context;
	
	//某条回复
	private RlyBean rly;

	private String text="";
	/**参数：请求操作*/
	private int operation = 0;
    /**传递监听器 */
    private BasePageListener listener;
    /**返回结果*/
	private BasePageBean result;

	public RlyOperationTask(Context context) {
		super(context);
		this.context = context;
	}


    /**
     * 设置监听器
     * @param listener
     * @return 为链式调用，返回本类实例
     */
    public RlyOperationTask setListener(BasePageListener listener) {
        this.listener=listener;
        return this;
    }


    /**
     * 设置某条回复
     * @param rly
     * @return
     */
    public RlyOperationTask setRly(RlyBean rly) {
        this.rly = rly;
        return this;
    }

	@Override
	protected String executeInBackground(String... params) {
		ReplyApi replyApi = new ReplyApi(context);
		TopicApi topicApi = new TopicApi(context);
		// Only codes 1, 16 and 4096 do anything. The default 0 or any other value leaves result
		// null, which the listener then receives. Every handled code reads fields of rly, so
		// setRly must come first.
		switch (operation) {
		case 1:
			result=replyApi.deleteReply(rly.topicid,rly.rid);
			break;
		case 4096:
					// Forum id 0, page 1, an empty string and 10 are fixed here, and the reply
					// author's user id is passed last.
					result = topicApi.blackUser(0,rly.topicid, 8, 1, "", 10,rly.userid);
			
			break;		
		case 16:
			result=	replyApi.hideReply(rly.topicid,rly.rid);
			break;
		}

		return null;
	}

	/**
	 * 设置请求的操作类型
	 * @param operation
	 */
	public void setOperation(int operation) {
		this.operation = operation;
	}

	@Override
	protected void onTaskFinished(String share_url) {
		super.onTaskFinished(share_url);
		if (listener != null) {
			Log.v("HXYTASK", "onPostExecute" + result);
			// 调用监听器回调方法
			listener.onBasePageLoaded(result);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
