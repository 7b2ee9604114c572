/*
 * Adds one page of deleted topics to the recycle-bin list and replaces the list when refresh is
 * set.
 */
package com.solrano.forum;

import com.solrano.mtbz.task.TopicDelBakListCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.TopicDelBakListPageBean;

/** 回收站帖子列表回调 */
class RecycleTopicListCallback implements TopicDelBakListCallback {
	private final boolean refresh;
	final BWRecycleTopicAct owner;

	RecycleTopicListCallback(BWRecycleTopicAct owner, boolean refresh) {
		this.owner = owner;
		this.refresh = refresh;
	}

	@Override
	public void onLoaded(TopicDelBakListPageBean ret) {
		ToastUtil.dismissDialog();
		// On failure the existing items stay, even for a refresh, and only a toast is shown.
		if (ret != null && ret.errortype == 0 && ret.topicdellist != null) {
			if (refresh) {
				this.owner.topicList.clear();
			}
			this.owner.topicList.addAll(ret.topicdellist);
			this.owner.adapter.notifyDataSetChanged();
		} else {
			ToastUtil.showToast(this.owner.context, "未查找到数据");
		}
		this.owner.loading = false;
		// Only paged loads hide the footer, and loading is reset before that on every path.
		if (!refresh) {
			CommonUtils.hideView(this.owner.listView, this.owner.footerView);
		}
	}
}
