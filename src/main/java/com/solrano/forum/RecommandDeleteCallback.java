/*
 * Reports a recommendation change through the activity reached via the owning click listener, and
 * on errortype 0 reloads the topics with loadTopics(true).
 */
package com.solrano.forum;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

/** 推荐操作回调，成功后重新加载列表 */
class RecommandDeleteCallback implements BasePageListener {
	final RecommendClickListener listener;

	RecommandDeleteCallback(RecommendClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onBasePageLoaded(BasePageBean ret) {
		if (ret != null) {
			ToastUtil.showToast(listener.activity.context, ret.msg);
			if (ret.errortype == 0) {
				listener.activity.loadTopics(true);
			}
		} else {
			ToastUtil.showToast(listener.activity.context, "操作失败");
		}
	}
}
