/*
 * Restores the recycle-bin topic stored as the clicked view's tag.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.sjgslib.bean.TopicDelBakBean;

/** 回收站帖子点击事件 */
class RecycleTopicClickListener implements View.OnClickListener {
	final BWRecycleTopicAct owner;

	RecycleTopicClickListener(BWRecycleTopicAct param) {
		owner = param;
	}

	@Override
	public void onClick(View param) {
		// The tag must be a TopicDelBakBean or null; any other type throws ClassCastException.
		TopicDelBakBean n = (TopicDelBakBean) param.getTag();
		if (n != null) {
			owner.restoreTopic(n);
		}
	}
}
