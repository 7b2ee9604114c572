/*
 * Reports the server message, or a generic failure when no result arrives, after a reply deletion,
 * then hides the progress indicator in both cases.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

class BWDeleteTopicReplyCallback implements BasePageListener {
    final BWDeleteTopicReplyAct owner;

    BWDeleteTopicReplyCallback(BWDeleteTopicReplyAct act) {
        owner = act;
    }

	@Override
	public void onBasePageLoaded(BasePageBean result) {
		if (result != null) {
			ToastUtil.showToast(owner.context, result.msg);
		} else {
			ToastUtil.showToast(owner.context, "操作失败");
		}
		ToastUtil.hideProgress();
	}
}
