/*
 * Given a share code, builds and sends share content for the topic. The content holds a link with
 * the topic id and the code, the app name, the title, a description taken from text parts, and
 * images. Images come from image attachments or, when there are none, from image parts of the
 * body. Any exception is printed and the share is dropped.
 */
package com.solrano.forum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solrano.parts.util.CommonUtils;
import com.solrano.share.ShareManager;
import com.solrano.share.callback.ShareCodeCallback;
import com.solrano.share.bean.ShareContent;
import com.solrano.sjgslib.bean.PartContentBean;
import com.solrano.sjgslib.bean.TopicExBean;

import java.util.ArrayList;

class ShareCallback implements ShareCodeCallback {
	final DetailAct activity;

	ShareCallback(DetailAct activity) {
		this.activity = activity;
	}

	public void onShareCode(String sharecode) {
		// Called before the content is built, so it runs even when building fails.
		activity.runAfterDelay(1000);
		ShareContent shareContent = new ShareContent();
		try {
			shareContent.url = "http://share.example/bbs_detail.aspx?topicId="
					+ activity.presenter.topic.topicid + "&sharecode="
					+ sharecode;
			shareContent.appName = activity
					.getString(R.string.solrano_sjgs_app_name);
			shareContent.title = activity.presenter.topic.title;
			shareContent.title = shareContent.title == null ? ""
					: shareContent.title;
			ArrayList<String> paths = new ArrayList<String>();
			String cons = "";			
			// Only attachments whose file type counts as an image add paths.
			if (activity.presenter.exList != null
					&& activity.presenter.exList.size() > 0) {				
				for (TopicExBean item : activity.presenter.exList) {
					if (CommonUtils.isImageFile(item.exfiletype))
						paths.add(item.actpath);
				}				
			}
			// 附件中没有图片时才使用正文中的图片
			boolean hasattachment = paths.size() > 0;
			// Text parts (type 1) are appended while the text so far is under 100 characters, so
			// one part can push it past 100. Type 3 parts add images only when no attachment image
			// was found.
			if (activity.presenter.contentParts != null
					) {
				for (PartContentBean item : activity.presenter.contentParts) {
					if (!hasattachment && item.parttype == 3)
						paths.add(item.img);
					else if (item.parttype == 1) {
						if(cons.length() < 100)
							cons += item.msg;
					}
				}
			}
			// For text parts of 90 and 150 characters both are appended, giving 240, which is cut
			// to 200.
			cons = cons.length() > 200 ? cons.substring(0, 200) : cons;
			shareContent.description = cons;
			shareContent.description = shareContent.description == null ? ""
					: shareContent.description;

			// The thumbnail is always the bundled icon, compressed with a value of 10.
			Bitmap iconBitmap = BitmapFactory.decodeResource(
					activity.context.getResources(), R.drawable.adb);
			shareContent.thumbnail = CommonUtils.compressBitmap(iconBitmap, 10);
			// The first collected path is the main image; with no images it becomes an empty
			// string.
			shareContent.imageUrl = paths.size() > 0 ? paths.get(0) : "";
			shareContent.imageUrls = paths;

			shareContent.topic = activity.presenter.topic;
			ShareManager.with(activity.activity).share(shareContent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		

	}

}
