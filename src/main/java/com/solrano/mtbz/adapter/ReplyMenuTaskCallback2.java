/*
 * Receives the result of a manage-menu operation. It toasts the server message from the returned
 * page, or a network-error text when the result is null.
 */
package com.solrano.mtbz.adapter;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.sjgslib.pagebean.BasePageBean;
import com.solrano.parts.util.ToastUtil;

class ReplyMenuTaskCallback2 implements BasePageListener {

	final ReplyMenuClickListener2 menuClickListener;

	ReplyMenuTaskCallback2(ReplyMenuClickListener2 menuClickListener) {
		this.menuClickListener = menuClickListener;
	}

	@Override
	public void onBasePageLoaded(BasePageBean result) {
		if (result != null) {
			ToastUtil.show(menuClickListener.adapter.context,
					result.msg);
		} else {
			ToastUtil.show(menuClickListener.adapter.context,
					"网络出错");
		}
	}

}
