/*
 * Opens the photo viewer when an attachment image is tapped. It rebuilds the image list from the
 * AttachmentView's exList, finds the index of the tapped image in that list and passes both to
 * PhotoDetilActivity in a bundle.
 */
package com.solrano.mtbz.reply;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.solrano.lexungallery.activity.PhotoDetilActivity;
import com.solrano.lexungallery.bean.PhotoItem;
import com.solrano.mtbz.adapter.StringCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.TopicExBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片点击监听类
 * 
 */
class PhotoGalleryCallback implements StringCallback {
	final AttachmentView owner;

	PhotoGalleryCallback(AttachmentView owner) {
		this.owner = owner;
	}

	@Override
	public void accept(String imagePath) {
		// The index counts only image entries. For exList [image A, non-image, image B], a tap on
		// B gives position 1. With no match the position stays 0, and with duplicate URLs the last
		// match wins.
		int selectedPosition = 0;
		int pos = 0;
		List<PhotoItem> imageList = new ArrayList<PhotoItem>();
		// 构造图集列表
		for (TopicExBean bean : owner.exList) {
			if (CommonUtils.isImageFile(bean.exfiletype)) {
				PhotoItem imageBean = new PhotoItem(bean.filesize, bean.actpath, bean.title);
				imageList.add(imageBean);
				if (imageBean.url.equals(imagePath)) {
					selectedPosition = pos;
				}
				pos++;
			}
		}
		// 启动图片浏览
		Intent intent = new Intent(owner.context, PhotoDetilActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("RESULT_LIST", (Serializable) imageList);
		bundle.putInt("POSITION", selectedPosition);
		intent.putExtras(bundle);
		// The logged count is the size of exList, which includes non-image entries.
		Log.v("HXY", "浏览图集,图片数量:" + owner.exList.size());
		owner.context.startActivity(intent);
	}

}
