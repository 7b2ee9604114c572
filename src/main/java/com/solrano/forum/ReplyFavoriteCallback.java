/*
 * Result handler for the favorite request started by ReplyFavoriteClickListener: it shows the
 * server message or a success toast, then closes the loading indicator in either case.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

// 收藏结果回调：
// errortype>0 且非 102 时弹服务端消息，否则弹「收藏成功」；然后关闭加载提示。
class ReplyFavoriteCallback implements BasePageListener {

	final ReplyFavoriteClickListener owner;

	ReplyFavoriteCallback(ReplyFavoriteClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onBasePageLoaded(BasePageBean result) {
		// Only a positive errortype other than 102 counts as failure; a null result and errortype
		// 102 both show the success message.
		if (result != null && result.errortype > 0 && result.errortype != 102) {
			ToastUtil.showToast(owner.activity.context, result.msg);
		} else {
			ToastUtil.showToast(owner.activity.context, "收藏成功");
		}
		ToastUtil.dismissLoading();
	}

}
