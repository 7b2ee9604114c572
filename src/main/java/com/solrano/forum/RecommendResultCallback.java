/*
 * Shows the server message from a recommend request, or a generic failure text when no result
 * arrives. It changes no state on ModeratorRecommendAct.
 */
package com.solrano.forum;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.task.BasePageListener;
import com.solrano.sjgslib.pagebean.BasePageBean;

/***
 * 推荐结果监听器
 */

class RecommendResultCallback implements BasePageListener {
	final ModeratorRecommendAct activity;

	RecommendResultCallback(ModeratorRecommendAct act) {
		this.activity = act;
	}

	@Override
	public void onBasePageLoaded(BasePageBean pageBean) {
		if (pageBean != null) {
			MessageUtils.showMessage(this.activity.context, pageBean.msg);
		} else {
			MessageUtils.showMessage(this.activity.context, "操作失败");
		}
	}

}
