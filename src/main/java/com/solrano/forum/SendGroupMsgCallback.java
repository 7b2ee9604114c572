/*
 * Shows the result of a group message send; the input box is emptied only on errortype 0, so on
 * failure the typed text remains.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.GenericPageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

/** 群发消息回调 */
class SendGroupMsgCallback implements GenericPageListener {
	final BWSendGroupMsgAct owner;

	SendGroupMsgCallback(BWSendGroupMsgAct ctx) {
		owner = ctx;
	}

	@Override
	public void onBasePageLoaded(BasePageBean ret) {
		if (ret != null) {
			ToastUtil.showToast(owner.thisContext, ret.msg);
			if (ret.errortype == 0) {
				owner.contentEdit.setText("");
			}
		} else {
			ToastUtil.showToast(owner.thisContext, "操作失败");
		}
	}
}
