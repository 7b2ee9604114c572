/*
 * Callback for one topic list request that writes the result straight into the HomeFragment host's
 * adapter, page counter, flags and views. An error on page 1 hides the list and shows the
 * activity's error status, while on a later page it toasts the message and steps page back by one.
 * A successful page creates or extends the adapter, sets setNoMoreData when page reaches the total
 * page count, and toggles the list and progress views. A request made without loadMore also
 * dismisses the loading dialog and hides the footer.
 */
package com.solrano.mtbz.forum2;

import android.view.View;

import com.solrano.mtbz.adapter.TopicListAdapter2;
import com.solrano.mtbz.task.TopicListCallback;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.PrefKeys;
import com.solrano.parts.util.SharedPrefs;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.pagebean.TopicListPageBean;

import java.util.List;

class TopicListResultHandler implements TopicListCallback
{
	final HomeFragment host;

	/**
	 * Chooses whether the loading dialog and footer are hidden at the end.
	 */
	private final boolean loadMore;

	TopicListResultHandler(HomeFragment __host, boolean __loadMore)
	{
		this.host = __host;
		this.loadMore = __loadMore;
	}

	@Override
	public void onLoaded(TopicListPageBean bean)
	{
		try
		{
			if (bean != null && bean.errortype > 0)
			{
				if (host.page == 1)
				{
					host.listView.setVisibility(View.GONE);
					host.activity.showErrorStatus(bean.msg, true);
				}
				else
				{
					// 否则提示错误
					ToastUtil.showToast(host.activity, bean.msg);
					host.page--;
				}
			}
			else if (bean != null)
			{
				if (bean.forum != null)
				{
					// 存储referid
					SharedPrefs.save(host.activity, PrefKeys.REFERID, bean.forum.referid);
				}
				List<TopicBean> topiclist = bean.topiclist;
				if (host.adapter == null)
				{
					host.adapter = new TopicListAdapter2(host.activity, host.listView, host.activity.executor);
					host.adapter.setTopics(topiclist);
					host.listView.setAdapter(host.adapter);
				}
				else
				{
					host.adapter.addAll(topiclist);
					host.adapter.refresh();
				}
				// 显示header或者置顶item
				if (host.page >= 2)
				{
					host.adapter.setLoading(false); // 如果大于等于第2页，那么不显示置顶item
				}
				else
				{
					host.adapter.setLoading(true);
				}
				// 总页数
				double pageCount = Math.ceil((double) bean.total / (double) bean.pagesize);
				if (host.page >= pageCount)
				{
					host.setNoMoreData();
				}
				// 显示listview
				host.listView.setVisibility(View.VISIBLE);
				if (host.page == 2 && topiclist.size() > 0)
				{
					host.progressView.setVisibility(View.VISIBLE);
				}
				if (host.page == 1 && topiclist.size() > 0)
				{
					// 第一页有数据时隐藏progress
					host.progressView.setVisibility(View.GONE);
				}
				// A first page that leaves the adapter empty is shown as the error status with
				// bean.msg even without an error type.
				if (host.page == 1 && (host.adapter == null || (host.adapter != null && host.adapter.getCount() == 0)))
				{
					host.listView.setVisibility(View.GONE);
					host.activity.showErrorStatus(bean.msg, true);
				}
			}
			else if (host.page > 1)
			{
				host.page--;
			}
			if (!host.noMoreData)
			{
				host.loading = false;
			}
			if (!loadMore)
			{
				host.dismissLoadingDialog();
			}
			// 隐藏自动加载的footerview
			if (!loadMore)
			{
				CommonUtils.hideView(host.listView, host.footerView);
			}
			
		}
		catch (Exception e)
		{
			// Exceptions are printed and dropped, so later steps such as clearing loading or
			// dismissing the dialog are skipped for that result.
			e.printStackTrace();
		}
	}

}
