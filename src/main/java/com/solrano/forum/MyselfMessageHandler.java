/*
 * Updates the reply and message badges from a MsgNum in msg.obj; a null or wrong obj throws inside
 * the try and leaves both badges unchanged.
 */
package com.solrano.forum;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.solrano.mtbz.bean.MsgNum;

class MyselfMessageHandler extends Handler {

	final MyselfAct activity;

	MyselfMessageHandler(MyselfAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {

			MsgNum msgNum = (MsgNum) msg.obj;
			Log.v(MyselfAct.logTag,
					("Thread..getnum handler.      start ..............num   "
							+ msgNum.rlycount + "|" + msgNum.msgcount));

			// Each count follows the same rule: above 0 shows the number, -100 leaves the badge as
			// it was, and anything else hides it; rlycount 3 shows "3", while 0 hides the badge.
			if (msgNum.rlycount > 0) {
				activity.replyMsgFlag.setText(msgNum.rlycount
						+ "");
				activity.replyMsgFlag
						.setVisibility(View.VISIBLE);
			} else if (msgNum.rlycount != -100)// 没更新成功的话
				activity.replyMsgFlag
						.setVisibility(View.GONE);
			if (msgNum.msgcount > 0) {
				activity.messageTips.setText(msgNum.msgcount
						+ "");
				activity.messageTips
						.setVisibility(View.VISIBLE);
			} else if (msgNum.msgcount != -100)
				activity.messageTips
						.setVisibility(View.GONE);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
