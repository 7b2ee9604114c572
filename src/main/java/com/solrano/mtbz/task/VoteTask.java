package com.solrano.mtbz.task;

import android.content.Context;
import android.util.Log;

import com.solrano.common.task.BaseTask;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.core.ApiHelper;
import com.solrano.sjgslib.pagebean.BasePageBean;

/**
 * 投票
 */
public class VoteTask extends BaseTask {
	private int topicId;
	private int itemNo;
	private int forumId;
	private int topicType;
	private OnVoteListener listener;
	private BasePageBean result;

	public VoteTask(Context context) {
		super(context);
	}

	/**
	 * 设置投票的帖子和选项
	 */
	public void setQuery(int topicId, int itemNo, int forumId, int topicType) {
		this.topicId = topicId;
		this.itemNo = itemNo;
		this.forumId = forumId;
		this.topicType = topicType;
	}

	public VoteTask setListener(OnVoteListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	protected String doTask(String... params) {
		result = ApiHelper.post(context, "vote.aspx", ApiHelper.params("topicid", topicId, "item", itemNo,
				"forumid", forumId, "topictype", topicType), new BasePageBean());
		return null;
	}

	@Override
	protected void onTaskFinished(String share_url) {
		super.onTaskFinished(share_url);
		Log.v("HXYTASK", "onPostExecute" + result);
		if (result != null && result.errortype == 0) {
			if (listener != null) {
				listener.onVoteResult(result);
			}
		} else {
			ToastUtil.showToast(context, result == null ? "投票失败" : result.msg);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
