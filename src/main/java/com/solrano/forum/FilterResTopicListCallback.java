/*
 * Applies one loaded page of topics to FilterResAct. It reports errors, creates or extends the
 * TopicListAdapter2, turns off the adapter's loading flag from page 2 on and marks the end of the
 * data. It then releases the loading flag and hides the footer. loadMore decides whether the
 * loading indicator is dismissed.
 */
package com.solrano.forum;

import android.view.View;

import com.solrano.mtbz.adapter.TopicListAdapter2;
import com.solrano.mtbz.task.TopicListCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

import java.util.List;

class FilterResTopicListCallback implements TopicListCallback {

	final FilterResAct filterRes;

	private final boolean loadMore;

	FilterResTopicListCallback(final FilterResAct filterRes,
			final boolean loadMore) {
		this.filterRes = filterRes;
		this.loadMore = loadMore;
	}

	@Override
	public void onLoaded(TopicListPageBean resultData) {
		// A null result skips both branches and goes straight to the common ending.
		if (resultData != null && resultData.errortype > 0) {
			if (filterRes.pageIndex == 1) {// 只有第一页错误才显示错误页面，否则只弹出提示
				filterRes.listView.setVisibility(View.GONE);
				filterRes.showErrorStatus(resultData.msg, false);
			} else {
				ToastUtil.showToast(filterRes.context, resultData.msg);
			}
		} else if (resultData != null) {
			List<TopicBean> list = resultData.topiclist;
			if (list != null && list.size() != 0) {
				// The first non-empty page creates and attaches the adapter. Later pages are
				// appended to it.
				if (filterRes.adapter == null) {// 首次加载
					filterRes.adapter = new TopicListAdapter2(filterRes,
							filterRes.listView, filterRes.executor);
					filterRes.adapter.setTopics(list);
					filterRes.adapter.setLoading(true);// 默认显示更多按钮
					filterRes.listView.setAdapter(filterRes.adapter);
				} else {
					filterRes.adapter.addAll(list);
					filterRes.adapter.refresh();
				}
				if (filterRes.pageIndex >= 2) {// 只允许加载前2页
					filterRes.adapter.setLoading(false);
				} else {
					filterRes.adapter.setLoading(true);
				}
				filterRes.listView.setVisibility(View.VISIBLE);
			} else {
				filterRes.showErrorStatus("没有找到数据", true);
			}
			// Example: total 45 and pagesize 20 give ceil(2.25) = 3, so the end is marked once
			// pageIndex reaches 3. With pagesize 0 the division yields infinity or NaN, and the
			// end is never marked here.
			if (filterRes.pageIndex >= Math.ceil((double) resultData.total
					/ resultData.pagesize)) {
				filterRes.markNoMore();
			}
		}
		// Once noMore is set, loading is left as it was.
		if (!filterRes.noMore) {
			filterRes.loading = false;
		}

		// Only a first load, not a load-more, dismisses the loading indicator.
		if (!loadMore) {
			filterRes.dismissLoading();
		}

		CommonUtils.hideView(filterRes.listView, filterRes.footerView);

	}

}
