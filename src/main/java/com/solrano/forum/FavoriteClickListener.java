/*
 * Bookmarks the shown topic. It checks that a topic is loaded, closes the more-menu, shows
 * progress, then runs a load task with the topic id and title whose result FavoriteResultCallback
 * reports.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.GenericLoadTask;
import com.solrano.parts.util.ToastUtil;

/**
 * 收藏点击事件
 * */
class FavoriteClickListener implements android.view.View.OnClickListener {
	final DetailAct activity;

	FavoriteClickListener(DetailAct activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (activity.presenter == null || activity.presenter.topic == null) {
			ToastUtil.showToast(activity.context, "帖子不存在");
			return;
		}
		// The popup is dismissed only while the activity exists and is not finishing.
		if (activity.activity != null && !activity.activity.isFinishing())
			activity.moreMenuPopup.dismiss();
		// FavoriteResultCallback dismisses this indicator when the task reports back.
		ToastUtil.showProgress(activity.activity, "正在收藏,请稍候...");
		GenericLoadTask task = new GenericLoadTask(activity.activity);
		task.setContext(activity.context).setQuery(activity.topicId,
				activity.presenter.topic.title);
		task.setListener(new FavoriteResultCallback(this)).execute();
	}
}
