/*
 * Receives the share code that ShareHelper builds as share type, underscore, user id, such as 2_5.
 */
package com.solrano.share.callback;

/** 取得分享码后的回调 */
public interface ShareCodeCallback {
	public void onShareCode(String sharecode);
}
