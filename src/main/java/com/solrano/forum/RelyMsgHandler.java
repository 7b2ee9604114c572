/*
 * Message handler for RelyMsgListActivity: a message with what 10 shows the reply dialog for the
 * RlyPushBean carried in obj, and any other code is ignored.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;

import com.solrano.sjgslib.bean.RlyPushBean;

// RelyMsgListActivity 的消息处理器：
// 收到 what==10 时，取出 RlyPushBean（obj）调 activity.showReplyDialog(bean)；其他 what 忽略。
class RelyMsgHandler extends Handler {

	final RelyMsgListActivity activity;

	RelyMsgHandler(RelyMsgListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (msg.what == 10)
		{
			Object objTmp = msg.obj;
			RlyPushBean bean = null;
			// A null obj still reaches showReplyDialog, as a null bean.
			if (objTmp != null)
				bean = (RlyPushBean) msg.obj;
			activity.showReplyDialog(bean);
		}

	}

}
