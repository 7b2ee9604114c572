/*
 * Detail button for one reply notification: it closes and clears the activity's reply dialog, then
 * opens DetailAct for the notification's topic with from set to 1.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.sjgslib.bean.RlyPushBean;

// 详情按钮监听器：
// 点击后 dismiss 并置空 replyDialog，
// 再启动 DetailAct（带 topicid=bean.topicid、from=1）。
class RelyMsgDetailClickListener implements View.OnClickListener {

	final RelyMsgListActivity activity;

	private final RlyPushBean bean;

	RelyMsgDetailClickListener(RelyMsgListActivity activity, RlyPushBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		// The dialog may already be gone; setting the field to null lets other code see that no
		// dialog is open.
		if (activity.replyDialog != null) {
			activity.replyDialog.dismiss();
			activity.replyDialog = null;
		}
		Intent intent = new Intent(
				activity, DetailAct.class);
		// topicid is narrowed from the bean's value to int, so the receiver must read it as an int
		// extra.
		intent.putExtra("topicid", (int) bean.topicid);
		intent.putExtra("from", 1);
		activity.startActivity(intent);
	}

}
