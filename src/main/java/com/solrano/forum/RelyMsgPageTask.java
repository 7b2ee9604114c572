/*
 * Loads one page of reply notifications for RelyMsgListActivity. doWork asks dataManager for the
 * current page with 15 entries, reverses them into items and writes them through RlyPushDao.
 * onPostExecute then appends them to the activity's list, advances page, refreshes the list and
 * scrolls to its last row. The activity's loading flag is set before the work and cleared after
 * it.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.mtbz.forum.RlyPushDao;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sendtopic.task.WorkListener;
import com.solrano.sjgslib.bean.RlyPushBean;
import com.solrano.sjgslib.pagebean.RlyListPageBean;

import java.util.ArrayList;
import java.util.List;

// 分页加载异步任务：
// 持外层 RelyMsgListActivity，实现 WorkListener；
// onPreExecute：isLoading=true；
// onPostExecute：isLoading=false，有数据则追加，page++，刷新列表并滚到底，最后隐藏底栏；
// doWork：dataManager.getRlyList(page,15,0) 拉取回复通知分页实体；有数据则倒序存入 items，
// 再通过 RlyPushDao.insertRlyPushes(items) 入库缓存。
class RelyMsgPageTask implements WorkListener {

	final RelyMsgListActivity activity;
	List<RlyPushBean> items;

	RelyMsgPageTask(RelyMsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPreExecute() {
		activity.loading = true;
	}

	@Override
	public void onPostExecute(Object result) {
		activity.loading = false;

		if (items != null && items.size() > 0) {

			activity.items.addAll(items);
			// This check runs before page is incremented: loading page 1 leaves automatic
			// first-page loading on, and loading page 2 or later turns it off.
			if (activity.page >= 2) {
				activity.adapter.setAutoLoadFirstPage(false);
			} else {
				activity.adapter.setAutoLoadFirstPage(true);
			}
			activity.page++;
			activity.adapter.notifyDataSetChanged();
			if (activity.listView != null)
				activity.listView.setSelection(activity.adapter.getCount() - 1);
		}
		// The footer is hidden whether or not any data arrived.
		CommonUtils.hideView(activity.listView, activity.footer);
	}

	@Override
	public void doWork() {
		Log.v(activity.tag, "dowork");
		RlyListPageBean bean = activity.dataManager.getRlyList(
				activity.page, 15,
				0);
		if (bean != null)
			Log.v(activity.tag, "msg:" + bean.errortype + "--"
					+ bean.msg);
		// A null bean, a nonzero errortype or an empty list leaves items unset here, which skips
		// both the cache write and the list update.
		if (bean == null || bean.errortype != 0 || bean.rlylist == null
				|| bean.rlylist.size() <= 0) {
			Log.v(activity.tag, "msg: no data");
		} else {
			items = new ArrayList<RlyPushBean>();
			// The list is walked from the last index down, so [a, b, c] is stored as [c, b, a].
			for (int i = bean.rlylist.size() - 1; i >= 0; i--) {
				RlyPushBean item = bean.rlylist.get(i);
				items.add(item);
			}
			Log.v(activity.tag, "回帖通知  size--"
					+ items.size());
		}
		if (items != null)
			new RlyPushDao(activity.activity)
					.insertRlyPushes(items);
	}

}
