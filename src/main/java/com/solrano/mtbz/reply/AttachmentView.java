/*
 * Extends the topic detail presenter so that loadAll runs the base load and showHiddenContent,
 * hides the gallery layout, and lists the attachments in exList in attachmentGrid through a
 * PostResourceAdapter. Photo taps go to PhotoGalleryCallback and reward taps go to
 * LoadClickListener. With a null or empty exList the grid is hidden.
 */
package com.solrano.mtbz.reply;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.solrano.mtbz.adapter.PostResourceAdapter;

/**
 * 帖子详情图片集的显示控件
 */
public class AttachmentView extends TopicDetailPresenter {

	public AttachmentView(Context context) {
		super(context);
	}

	@Override
	public void loadAll() {
		super.loadAll();
		super.showHiddenContent();
		galleryLayout.setVisibility(View.GONE);
		// 显示图片
		if (exList != null && exList.size() > 0) {
			attachmentGrid.setVisibility(View.VISIBLE);
			// A new adapter is built on every loadAll call and then set on the grid, and
			// extraState chooses its display mode.
			listAdapter = new PostResourceAdapter(application, context, executor);
			listAdapter.setTopics(exList);
			attachmentGrid.setOrientation(LinearLayout.VERTICAL);
			attachmentGrid.setAdapterTypeId(1);
			attachmentGrid.setVisibility(View.VISIBLE);
			listAdapter.setResourceListener(new PhotoGalleryCallback(this));
			listAdapter.setRewardClickListener(new LoadClickListener(this));
			listAdapter.setDisplayMode(extraState);
			attachmentGrid.setAdapter(listAdapter);
			listAdapter.notifyDataSetChanged();
		} else {
			attachmentGrid.setVisibility(View.GONE);
		}
	}
}
