/*
 * Receives the share address once it is loaded. An empty address gives a toast; otherwise a type 1
 * ShareContent is filled from app string resources, a fixed image address and a thumbnail from
 * R.drawable.adb, then passed to ShareManager.
 */
package com.solrano.forum;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.solrano.parts.util.ToastUtil;
import com.solrano.parts.util.CommonUtils;
import com.solrano.share.ShareManager;
import com.solrano.share.bean.ShareContent;
import com.solrano.share.listener.ShareUrlListener;

class MoreShareCallback implements ShareUrlListener {

	final MoreAct activity;

	MoreShareCallback(MoreAct activity) {
		this.activity = activity;
	}

	@Override
	public void onUrlLoaded(String url) {
		// Runs on both paths, whether or not there is anything to share.
		activity.runAfterDelay(1000);
		if (TextUtils.isEmpty(url)) {
			ToastUtil.show(activity.activity, "很抱歉，暂时无资源分享");
		} else {
			ShareContent content = new ShareContent();
			try {
				content.type = 1;
				content.url = url;// 下载地址
				content.url = content.url == null ? "" : content.url;
				content.appName = activity.getString(R.string.solrano_sjgs_app_name);
				content.title = activity.getString(R.string.community_share_app_title);
				content.text = activity.getString(R.string.community_share_app_content);
				// 默认图片
				content.imageUrl = "http://img.example/logo_70_70.png";
				// The decoded drawable is turned into bytes by CommonUtils.bitmapToBytes with
				// argument 10; an exception here skips the share call and is only printed.
				content.thumbData = CommonUtils.bitmapToBytes(BitmapFactory.decodeResource(
						activity.context.getResources(),
						R.drawable.adb), 10);
				ShareManager.getInstance(activity.activity).share(content);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
