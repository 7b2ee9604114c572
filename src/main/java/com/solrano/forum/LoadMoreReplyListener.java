/*
 * Starts fetching more replies inside a reply floor. It requires a non-empty list, a floor and a
 * positive topic id, and the last reply must have a positive id. It then runs a CallbackTask with
 * LoadMoreReplyTask and shows a loading dialog.
 */
package com.solrano.forum;

import com.solrano.lexunspecalwindow.dialog.LoadingDialog;
import com.solrano.mtbz.task.CallbackTask;
import com.solrano.mtbz.adapter.FloorListener;
import com.solrano.mtbz.view.ReplyFloor;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.RlyBean;

import java.util.List;

class LoadMoreReplyListener implements FloorListener {
	final DetailAct activity;

	LoadMoreReplyListener(DetailAct activity) {
		this.activity = activity;
	}

	public void onFloorClick(List<RlyBean> list, ReplyFloor floor) {
		// An empty list, a null floor or a topic id of zero or less all end in the same toast.
		if (list != null && list.size() > 0 && floor != null
				&& activity.presenter.topic.topicid > 0) {
			RlyBean lastBean = list.get(list.size() - 1);
			// The last reply's id is the point the next batch is fetched after, so it must be
			// positive.
			if (lastBean.rid <= 0) {
				ToastUtil.showToast(activity.activity, "暂时无法获取更多的回复");
				return;
			}
			new CallbackTask().setListener(
					new LoadMoreReplyTask(this, list, floor)).execute();
			LoadingDialog.show(activity.activity, "正在加载更多回复...");
		} else
			ToastUtil.showToast(activity.activity, "暂时无法获取更多的回复");
	}
}
