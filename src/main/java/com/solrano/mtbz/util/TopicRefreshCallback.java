/*
 * Runs when the delayed refresh fires. It resets the TopicListController, reached through the
 * TopicRefreshListener, and requests page one with the refreshing flag set.
 */
package com.solrano.mtbz.util;

import com.solrano.mtbz.task.RefreshListener;

class TopicRefreshCallback implements RefreshListener {
	TopicRefreshCallback(TopicRefreshListener owner) {
		this.owner = owner;
	}

	final TopicRefreshListener owner;

	@Override
	public void onRefreshComplete() {
	}

	@Override
	public void onRefresh() {
		// 请求数据
		owner.owner.resetState();
		owner.owner.checkForumOnRefresh(true);
	}
}
