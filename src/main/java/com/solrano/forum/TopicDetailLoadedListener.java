/*
 * Handles loaded topic details. A null result or a positive errortype shows an error status with
 * the server message, or a network-error text when the result is null. Otherwise it binds the
 * detail and reward data, and the progress indicator is always dismissed.
 */
package com.solrano.forum;

import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.TopicDetailPageBean;

class TopicDetailLoadedListener implements
		com.solrano.mtbz.task.TopicDetailCallback {
	final DetailAct activity;

	TopicDetailLoadedListener(DetailAct activity) {
		this.activity = activity;
	}

	public void onLoaded(TopicDetailPageBean detailData) {
		if (detailData == null || detailData != null
				&& detailData.errortype > 0) {
			String errormsg = "网络错误";
			boolean replyControl = true;
			if (detailData != null) {
				errormsg = detailData.msg;
			}
			activity.showErrorStatus(errormsg, replyControl);
		} else {
			if (detailData != null) {
				activity.bindDetail(detailData);
				activity.bindReward(detailData);
			}
		}
		ToastUtil.dismissProgress();
	}
}
