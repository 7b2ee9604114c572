/*
 * Builds a share code from the share type and UserInfo.userId and passes it straight to the
 * callback, with no network call. Type 2 and user 5 give 2_5, and the type stays 0 unless
 * setShareType is called. Nothing happens when no callback is set.
 */
package com.solrano.share.helper;

import android.support.v4.app.FragmentActivity;

import com.solrano.common.user.UserInfo;
import com.solrano.share.callback.ShareCodeCallback;

/**
 * 帖子分享：生成分享码（分享类型_分享者）后交给回调组装分享内容
 */
public class ShareHelper {
	private final FragmentActivity activity;
	private int shareType;
	private ShareCodeCallback callback;

	public ShareHelper(FragmentActivity activity) {
		this.activity = activity;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	public void setCallback(ShareCodeCallback callback) {
		this.callback = callback;
	}

	public void show() {
		if (callback != null) {
			callback.onShareCode(shareType + "_" + UserInfo.userId);
		}
	}
}
