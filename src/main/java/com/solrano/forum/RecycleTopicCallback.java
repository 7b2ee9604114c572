/*
 * Closes the progress dialog after a recycle-bin topic action and shows the server message, or a
 * failure toast when no result came back.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

/** 回收站帖子操作回调 */
class RecycleTopicCallback implements BasePageListener {
	final BWRecycleTopicAct owner;

	RecycleTopicCallback(BWRecycleTopicAct owner) {
		this.owner = owner;
	}

	@Override
	public void onBasePageLoaded(BasePageBean ret) {
		ToastUtil.dismissDialog();
		if (ret != null) {
			ToastUtil.showToast(owner.context, ret.msg);
		} else {
			ToastUtil.showToast(owner.context, "操作失败");
		}
	}
}
