/*
 * Quote-reply callback for ReplyActivity: after checkLogin(1) passes, it opens SendRefReplyAct
 * with the selected index as rlyid and request code 100; if the check fails, nothing is started.
 */
package com.solrano.forum;

import android.content.Intent;

import com.solrano.mtbz.adapter.OnIndexSelectedListener;

// 引用回复回调：
// 检查登录（loadLoginInfo().checkLogin(1)），通过则
// 启动 SendRefReplyAct（带 rlyid=index，requestCode=100）。
class ReplyQuoteCallback implements OnIndexSelectedListener {

	final ReplyActivity activity;

	ReplyQuoteCallback(ReplyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexSelected(int index) {
		if (activity.loadLoginInfo().checkLogin(1)) {
			Intent intent = new Intent(activity.context,
					SendRefReplyAct.class);
			intent.putExtra("rlyid", index);
			activity.startActivityForResult(intent, 100);
		}
	}

}
