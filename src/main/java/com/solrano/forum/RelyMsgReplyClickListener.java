/*
 * Reply button for one reply notification: it closes and clears the reply dialog. If checkLogin(1)
 * passes, it opens SendRefReplyAct for that reply and topic and waits for a result under request
 * code 100.
 */
package com.solrano.forum;

import android.content.Intent;
import android.view.View;

import com.solrano.sjgslib.bean.RlyPushBean;

// 回复按钮监听器：
// 点击后 dismiss 并置空 replyDialog，
// 然后检查登录（loadLoginInfo().checkLogin(1)），通过则
// 启动 SendRefReplyAct（带 rlyid=bean.replyid、topicid=bean.topicid），
// requestCode=100 返回。
class RelyMsgReplyClickListener implements View.OnClickListener {

	final RelyMsgListActivity activity;

	private final RlyPushBean bean;

	RelyMsgReplyClickListener(RelyMsgListActivity activity, RlyPushBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View view) {
		// The dialog is closed before the login check, so it disappears even when the check fails.
		if (activity.replyDialog != null) {
			activity.replyDialog.dismiss();
			activity.replyDialog = null;
		}
		if (activity.loadLoginInfo().checkLogin(1)) {
			Intent intent = new Intent(
					activity.context,
					SendRefReplyAct.class);
			// Both ids are narrowed to int before they are put in the intent.
			intent.putExtra("rlyid", (int) bean.replyid);
			intent.putExtra("topicid", (int) bean.topicid);
			activity.startActivityForResult(intent, 100);
		}
	}

}
