/*
 * Reports the outcome of a popup menu task as a toast: the returned page's msg, or a fixed
 * network-error text when the result is null.
 */
package com.solrano.mtbz.adapter;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

class ReplyMenuTaskCallback implements BasePageListener {
	final ReplyMenuClickListener clickListener;

	ReplyMenuTaskCallback(ReplyMenuClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onBasePageLoaded(BasePageBean data) {
		if(data!=null){
			ToastUtil.show(clickListener.adapter.activity, data.msg);
		}else{
			ToastUtil.show(clickListener.adapter.activity, "网络出错");
		}
	}
}
