/*
 * Handles the background result for LoadClickListener. Message 1 carries a BasePageBean: on
 * success (errortype 0) it sets the AttachmentView's extraState to 1 and refreshes its adapters,
 * and the result's message is toasted in every case. A null result shows a fixed failure toast,
 * and other message codes are ignored.
 */
package com.solrano.mtbz.reply;

import android.os.Handler;
import android.os.Message;

import com.solrano.sjgslib.pagebean.BasePageBean;

class LoadResultHandler extends Handler {
	final LoadClickListener owner;

	LoadResultHandler(LoadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			BasePageBean result = (BasePageBean) msg.obj;
			if (result != null) {
				if (result.errortype == 0) {
			      	owner.owner.extraState = 1;
					owner.owner.refreshAdapters();// 刷新列表
				}
		 		com.solrano.parts.util.ToastUtil.showToast(owner.owner.context, result.msg);
			} else {
				com.solrano.parts.util.ToastUtil.showToast(owner.owner.context, "犒赏失败");
			}
			break;
		}
	}
}
