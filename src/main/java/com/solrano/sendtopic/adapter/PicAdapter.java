/*
 * Grid of picture attachments whose add tile is any list entry with an empty localurl, not an
 * extra cell. getCount therefore stays the plain list size, and the list must hold such a
 * placeholder entry for the tile to appear. Real entries show a center-cropped thumbnail through
 * AttachmentLoader. The add tile starts PhotoListAct with request code 1, and deletes post what=1.
 */
package com.solrano.sendtopic.adapter;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solrano.sendtopic.PhotoListAct;
import com.solrano.sendtopic.fragment.ComposePostFragment;
import com.solrano.sendtopic.loader.AttachmentLoader;
import com.solrano.sendtopic.loader.ImageLoader;
import com.solrano.sjgslib.bean.TopicAttachmentBean;

import java.util.List;

/**
 * 发帖页的图片格子，最后一格（空项）为添加图片
 */
public class PicAdapter extends AttachmentGridAdapter {
	final ImageLoader imageLoader;

	public PicAdapter(FragmentActivity activity, List<TopicAttachmentBean> list, Handler handler,
			ImageLoader imageLoader, ComposePostFragment fragment) {
		super(activity, fragment, list, handler, 1);
		this.imageLoader = imageLoader;
	}

	@Override
	boolean isAddItem(int position) {
		// Null or empty localurl marks the add tile, so any entry without a path renders as "+".
		return TextUtils.isEmpty(list.get(position).localurl);
	}

	@Override
	void onAdd() {
		fragment.startActivityForResult(new Intent(activity, PhotoListAct.class), 1);
	}

	@Override
	View createContent(TopicAttachmentBean item, int position) {
		ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// This adapter's own imageLoader is passed in, so the shared default loader is not used.
		// Position is forwarded for the loader's use.
		AttachmentLoader.load(activity, imageLoader, null, image, null, item.localurl, item.title, position);
		return image;
	}
}
