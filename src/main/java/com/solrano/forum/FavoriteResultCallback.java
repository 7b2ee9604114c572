/*
 * Reports the bookmark outcome. A positive error type other than 102 shows the server message;
 * anything else, including a null result or type 102, shows the success toast.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

class FavoriteResultCallback implements BasePageListener {
	final FavoriteClickListener owner;

	FavoriteResultCallback(FavoriteClickListener owner) {
		this.owner = owner;
	}

	public void onBasePageLoaded(BasePageBean result) {
		if (result != null && result.errortype > 0
				&& result.errortype != 102) {
			ToastUtil.showToast(owner.activity.context, result.msg);
		} else {
			ToastUtil.showToast(owner.activity.context, "收藏成功");
		}
		// Closes the progress shown when the request started.
		ToastUtil.dismissProgress();
	}
}
