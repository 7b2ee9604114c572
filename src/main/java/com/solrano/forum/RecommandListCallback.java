/*
 * Merges one page of recommended topics into the owner's list; refresh replaces the list,
 * otherwise the page is appended.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.task.TopicRecommendListener;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.TopicRecommendPageBean;

/** 帖子推荐列表回调 */
class RecommandListCallback implements TopicRecommendListener {
	private final boolean refresh;
	final BWRecommandListAct owner;

	RecommandListCallback(BWRecommandListAct ctx, boolean refresh) {
		owner = ctx;
		this.refresh = refresh;
	}

	@Override
	public void onTopicRecommendLoaded(TopicRecommendPageBean ret) {
		if (refresh) {
			// The list is cleared before the result is checked, so a failed refresh leaves it
			// empty and shows the empty state.
			this.owner.topicList.clear();
			ToastUtil.dismissDialog();
		}
		if (ret != null && ret.errortype == 0 && ret.recommendlist != null) {
			this.owner.topicList.addAll(ret.recommendlist);
			this.owner.adapter.notifyDataSetChanged();
		} else if (refresh) {
			this.owner.listView.setVisibility(View.GONE);
			this.owner.showErrorStatus("暂无推荐帖子", true);
		}
		// Reset on every path, including failures.
		this.owner.loading = false;
	}
}
