/*
 * Toasts the reply's msg and finishes the activity with a result only when errortype is 0, so any
 * other value keeps the user on this screen; a null reply shows a fixed failure toast.
 */
package com.solrano.forum;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.task.BasePageListener;
import com.solrano.sjgslib.pagebean.BasePageBean;

class MoveTopicResultCallback implements BasePageListener {

	final MoveTopicAct activity;

	MoveTopicResultCallback(MoveTopicAct activity) {
		this.activity = activity;
	}

	@Override
	public void onBasePageLoaded(BasePageBean result) {
		if (result != null) {
			MessageUtils.showToast(activity.context, result.msg);
			if (result.errortype == 0)
				activity.finishWithResult();
		} else
			MessageUtils.showToast(activity.context, "操作失败");
	}

}
