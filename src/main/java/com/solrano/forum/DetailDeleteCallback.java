/*
 * Handles the server reply to a post action on the detail screen and returns RESULT_OK with
 * refresh=true to the caller on success.
 */
package com.solrano.forum;

import android.app.Activity;
import android.content.Intent;

import com.solrano.mtbz.task.BasePageListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.BasePageBean;

/** 帖子操作回调，成功后返回并要求刷新 */
class DetailDeleteCallback implements BasePageListener {
	final DetailAct owner;

	DetailDeleteCallback(DetailAct detail) {
		owner = detail;
	}

	@Override
	public void onBasePageLoaded(BasePageBean ret) {
		// The progress dialog closes first, for null and failed replies alike, before any toast
		// appears.
		ToastUtil.dismissDialog();
		if (ret != null) {
			ToastUtil.showToast(owner.context, ret.msg);
			if (ret.errortype == 0) {
				Intent intent = new Intent();
				intent.putExtra("refresh", true);
				owner.setResult(Activity.RESULT_OK, intent);
				owner.finish();
			}
		} else {
			ToastUtil.showToast(owner.context, "操作失败");
		}
	}
}
