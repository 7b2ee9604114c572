/*
 * Forwards message counts to MyselfAct's handler as message 100 carrying an MsgNum, and to the
 * badge on DefaultAct. Each callback fills only its own slot in MsgNum and puts -100 in the other.
 * It passes 0 for the other count to the badge.
 */
package com.solrano.forum;

import com.solrano.mtbz.bean.MsgNum;
import com.solrano.message.lexunframeservice.control.NumChangeListener;

/**
 * 我的页面消息数监听
 */
class MyselfNumListener implements NumChangeListener {

	final MyselfAct activity;

	MyselfNumListener(MyselfAct act) {
		activity = act;
	}

	@Override
	public void onPrimaryCount(int primaryNum) {
		MsgNum msgNum = new MsgNum(-100, primaryNum);
		activity.handler.obtainMessage(100, msgNum)
				.sendToTarget();
		DefaultAct.updateMessageBadge(0, primaryNum);
	}

	@Override
	public void onSecondaryCount(int secondaryNum) {
		MsgNum msgNum = new MsgNum(secondaryNum, -100);
		activity.handler.obtainMessage(100, msgNum)
				.sendToTarget();
		DefaultAct.updateMessageBadge(secondaryNum, 0);
	}

}
