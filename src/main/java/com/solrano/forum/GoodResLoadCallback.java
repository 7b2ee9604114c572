/*
 * Fetches one page of topics for GoodResAllAct and merges it into the activity's topicList.
 * onStart raises the activity's isLoading flag. onFinish fills the result field from the
 * activity's forumId, category, sortType, pageIndex and startPage. onSuccess reads that field,
 * appends the topics, advances pageIndex, refreshes the adapter and hides the list footer.
 */
package com.solrano.forum;

import android.util.Log;

import com.solrano.mtbz.task.TaskCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

class GoodResLoadCallback implements TaskCallback {
	final GoodResAllAct activity;

	GoodResLoadCallback(GoodResAllAct activity) {
		this.activity = activity;
	}

	TopicListPageBean result;

	@Override
	public void onStart() {
		activity.isLoading = true;
	}

	@Override
	public void onSuccess(Object data) {
		activity.isLoading = false;
		// A page counts only when errortype is 0 and the list is non-empty; otherwise pageIndex is
		// unchanged, so the next load asks for the same page again.
		if (result != null && result.errortype == 0 && result.topiclist != null && result.topiclist.size() > 0) {
			// Ad links are added only while dataLoaded is false, and the flag is set only once at
			// least one link has been added.
			if (!activity.dataLoaded && result.linklist != null) {
				for (int i = 0; i < result.linklist.size(); i++) {
					activity.addAdView(result.linklist.get(i));
					activity.dataLoaded = true;
				}
			}

			activity.topicList.addAll(result.topiclist);

			// Auto-load is on while pageIndex is below 2, e.g. the first page at pageIndex 1, and
			// off from pageIndex 2 on; the check runs before the increment.
			if (activity.pageIndex >= 2) {
				activity.adapter.setAutoLoad(false);
			} else {
				activity.adapter.setAutoLoad(true);
			}
			activity.pageIndex++;
			activity.adapter.notifyDataSetChanged();
		} else {
			if (result != null) {
				Log.v(activity.logTag, "msg:" + result.errortype + "--" + result.msg);
			}
		}
		CommonUtils.hideView(activity.listView, activity.footerLayout);
	}

	@Override
	public void onFinish() {
		// Only category 0 passes startPage as an extra argument; both calls use 15 as the page
		// size.
		if (activity.category == 0) {
			result = activity.loader.getTopicList(0, activity.forumId, activity.category, 0, activity.sortType, activity.pageIndex,
					15, 0, activity.startPage);
		} else {
			result = activity.loader.getTopicList(0, activity.forumId, activity.category, 0, activity.sortType, activity.pageIndex,
					15, 0);
		}
	}

}
