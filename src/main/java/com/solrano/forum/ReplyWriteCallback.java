/*
 * Handles the result of writing a reply from RelyMsgListActivity. It closes the loading indicator;
 * a positive rlyid shows a success toast and opens DetailAct for the stored topic with relypage
 * set. A positive errortype shows the server message.
 */
package com.solrano.forum;

import android.content.Intent;

import com.solrano.parts.callback.WriteReplyListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.WriteRlyPageBean;

// 写回复结果回调：
// 持外层 RelyMsgListActivity + topicid（构造注入），实现 WriteReplyListener；
// 完成后：关闭加载提示，
// 成功（rlyid>0）弹「回复成功」并启动 DetailAct（带 topicid、from=1、relypage）；
// errortype>0 时弹出服务端 msg。
class ReplyWriteCallback implements WriteReplyListener {

	final RelyMsgListActivity activity;
	/**
	 * This topic id is given at construction and sent to DetailAct, because the result bean is not
	 * used for it.
	 */
	private final int topicId;

	ReplyWriteCallback(RelyMsgListActivity activity, int topicId) {
		this.activity = activity;
		this.topicId = topicId;
	}

	@Override
	public void onWriteReplyResult(WriteRlyPageBean result) {
		ToastUtil.dismissLoading();
		if (result != null && result.rlyid > 0) {
			ToastUtil.showToast(activity.activity, "回复成功");
			Intent intent = new Intent(
					activity, DetailAct.class);
			intent.putExtra("topicid", topicId);
			intent.putExtra("from", 1);
			intent.putExtra("relypage", true);
			activity.startActivity(intent);
		}
		// This check is separate from the success check, so a result with both a positive rlyid
		// and a positive errortype shows both toasts.
		if (result != null && result.errortype > 0) {
			ToastUtil.showToast(activity.activity, result.msg);
		}
	}

}
