/*
 * Reports the server reply to a blacklist request and closes the screen with a result only when
 * errortype is 0.
 */
package com.solrano.forum;

import android.content.Intent;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

/** 黑名单操作回调 */
class BlackUserRemoveCallback implements BasePageListener {
	final BlackUserAct owner;

	BlackUserRemoveCallback(BlackUserAct owner) {
		this.owner = owner;
	}

	@Override
	public void onBasePageLoaded(BasePageBean ret) {
		if (ret != null) {
			ToastUtil.showToast(this.owner.ctx, ret.msg);
			if (ret.errortype == 0) {
				Intent intent = new Intent();
				intent.putExtra("refresh", true);
				intent.putExtra("isblack", 1);
				// -1 is Activity.RESULT_OK; the returned extras carry refresh=true and isblack=1,
				// the same values the add callback sends.
				this.owner.setResult(-1, intent);
				this.owner.finish();
			}
		} else {
			// With no result the screen stays open after the failure toast.
			ToastUtil.showToast(this.owner.ctx, "操作失败");
		}
	}
}
