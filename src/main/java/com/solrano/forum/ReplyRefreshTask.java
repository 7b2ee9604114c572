/*
 * Reloads the first page of floors for pull-to-refresh. onTaskDo marks the activity busy and asks
 * FloorPageLoader for page 1 of topicId with 10 rows. onTaskDone clears the busy flag and, if a
 * list arrived, replaces floors with it.
 */
package com.solrano.forum;

import com.solrano.lexunlottery.task.DelayTaskListener;
import com.solrano.sjgslib.api.FloorPageLoader;
import com.solrano.sjgslib.bean.RlyFloorBean;
import com.solrano.sjgslib.pagebean.TopicRlyListPageBean;

import java.util.List;

// 下拉刷新结果回调：
// 后台：FloorPageLoader.loadFloors(topicId, 1, 1, 10, 0) 加载第 1 页；
// 前台：page=2，floors 清空后追加第 1 页数据，adapter 刷新。
class ReplyRefreshTask implements DelayTaskListener {

	final ReplyRefreshListener owner;

	List<RlyFloorBean> items;

	ReplyRefreshTask(ReplyRefreshListener owner) {
		this.owner = owner;
	}

	@Override
	public void onTaskDone() {
		owner.activity.isBusy = false;
		if (items != null) {
			// Page 1 is now loaded, so the next paged load continues from page 2.
			owner.activity.page = 2;
			owner.activity.floors.clear();
			owner.activity.floors.addAll(items);
			owner.activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onTaskDo() {
		owner.activity.isBusy = true;
		FloorPageLoader pageLoader = new FloorPageLoader(
				owner.activity.context);
		TopicRlyListPageBean result = pageLoader.loadFloors(
				owner.activity.topicId, 1, 1, 10, 0);
		// A null result, a nonzero errortype or a missing list leaves items null, so the current
		// floors stay unchanged.
		if (result != null && result.errortype == 0 && result.rlylist != null)
			items = result.rlylist;
	}

}
