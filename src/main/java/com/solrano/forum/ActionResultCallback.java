/*
 * Reports the result of a topic operation as a toast, and closes the detail screen with a refresh
 * only when the operation succeeded and was flagged as pending.
 */
package com.solrano.forum;

import com.solrano.common.util.MessageUtils;
import com.solrano.mtbz.task.BasePageListener;
import com.solrano.sjgslib.pagebean.BasePageBean;

class ActionResultCallback implements BasePageListener {
	final DetailAct activity;

	ActionResultCallback(DetailAct activity) {
		this.activity = activity;
	}

	/**
	 * Set to 1 by PopupMenuClickListener for choice 2 only, and reset to 0 after every result, so
	 * later results never finish the screen unless flagged again.
	 */
	int pending = 0;

	public void onBasePageLoaded(BasePageBean result)
	{
		if (result != null)
		{
			MessageUtils.showToast(activity.context, result.msg);
			if (result.errortype == 0 && pending == 1)
				activity.finishWithRefresh();
		}
		else
			MessageUtils.showToast(activity.context,
					"操作失败,请稍候重试。");
		pending = 0;
	}
}
