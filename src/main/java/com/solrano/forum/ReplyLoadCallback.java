/*
 * Applies one loaded page of reply floors to ReplyActivity. Page 1 replaces the list. A later page
 * first trims floors back to what earlier pages hold, at 10 rows per page, then the new rows are
 * appended, the adapter is refreshed and page is advanced. The silent flag decides whether the
 * loading indicator is closed.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.mtbz.task.TopicRlyListListener;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.pagebean.TopicRlyListPageBean;

// 分页加载结果回调：
// 首次（page==1）清空 floors；若 page>1 则先移除当前页起已加载的数据；
// 追加新楼层数据，adapter 刷新；若非静默则关闭加载提示；page++；最后隐藏底栏。
class ReplyLoadCallback implements TopicRlyListListener {

	final ReplyActivity activity;
	private final boolean silent;

	ReplyLoadCallback(ReplyActivity activity, boolean silent) {
		this.activity = activity;
		this.silent = silent;
	}

	@Override
	public void onTopicRlyListLoaded(TopicRlyListPageBean result) {
		try {
			// result.rlylist获取当前页数据
			if (result != null && result.rlylist != null) {

				if (activity.page == 1)
					activity.floors.clear();
				if (activity.page > 1 && activity.floors != null) {
					int totalsize = activity.adapter.getCount();
					// 如果当前已加载数据量大于之前各页的数据量，则移除多出的数据
					if (totalsize > (activity.page - 1) * 10) {
						// Removing from the highest index down keeps the lower indices valid;
						// Math.min keeps the loop inside floors when the adapter reports more
						// rows.
						for (int j = Math.min(totalsize, activity.floors.size()) - 1; j >= (activity.page - 1) * 10; j--) {
							activity.floors.remove(j);
						}
					}

				}
				activity.floors.addAll(result.rlylist);
				activity.adapter.notifyDataSetChanged();
				Log.v("ReplyActivity", "replylist: "
						+ activity.floors.size() + "=========result.rlylist:  "
						+ result.rlylist.size());

				if (!silent)
					ToastUtil.dismissLoading();
				activity.page++;
			}
			// The footer is hidden even when result or its list is null, and in that case page is
			// not advanced.
			CommonUtils.hideView(activity.listView, activity.footer);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
