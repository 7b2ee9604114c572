/*
 * Receives the download URL that ShareDialog loads, or null when the load returned no bean.
 */
package com.solrano.share.listener;

/** 取得分享地址后的回调 */
public interface ShareUrlListener {
	public void onUrlLoaded(String url);
}
