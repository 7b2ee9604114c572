/*
 * Presenter for a paged topic list that uses TopicListAdapter3. checkForumOnRefresh sends one page
 * request, SearchTopicListHandler applies the result, and scroll, pull-to-refresh and retry
 * listeners drive further loads through loadData or reload. The flags loading and noMoreData gate
 * every request, and resetState returns to page one with no adapter. On each scroll stop,
 * refreshAdapter asks the adapter to load the visible rows.
 */
package com.solrano.mtbz.util;

import android.view.View;

import com.solrano.forum.BaseActivity;
import com.solrano.forum.R;
import com.solrano.mtbz.adapter.TopicListAdapter3;
import com.solrano.mtbz.task.TopicListTask2;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

/**
 * 专门为分页型请求而定制
 * 
 */
public class TopicPagedPresenter extends BaseListPresenter {

	public TopicListAdapter3 adapter;

	/**
	 * Sent as the category id of each request and used by the result handler as the adapter's list
	 * style.
	 */
	int channelId;
	/**
	 * Handed to TopicListAdapter3; mode 4 also shows the search prompt when the view is built.
	 */
	int listMode = 1;
	View footerView;
	// 存储查询记录
	private String keyword = "";

	public TopicPagedPresenter(BaseActivity activity, int channelId,
			int listMode) {
		super(activity);
		this.channelId = channelId;
		this.listMode = listMode;
		// The fields are set before inflateView because it reads listMode, and bindListeners needs
		// the views that inflateView creates.
		inflateView();
		bindListeners();
		initData();
	}

	/**
	 * 装载某个受搜索词影响的view
	 * 
	 * @param footerView
	 * @return
	 */
	public TopicPagedPresenter setFooterView(View footerView) {
		this.footerView = footerView;
		return this;
	}

	/**
	 * 分页读取数据
	 * 
	 * @param ignoreProgress
	 */
	public void checkForumOnRefresh(boolean ignoreProgress) {
		try {
			// Returns early while a request is running or the last page was reached.
			if (loading || noMoreData) {
				return;
			}
			boolean isAvailable = CommonUtils.isNetworkConnected(activity);
			// Without network, page one shows the no-network message, while a later page rolls
			// pageIndex back so the next scroll retries it.
			if (pageIndex == 1 && !isAvailable) {
				showErrorResource(R.string.public_text_no_network, true);
			} else if (!isAvailable) {
				pageIndex--;
				ToastUtil.showToast(activity, R.string.tips_network_error);
			} else {
				// The toast appears only for a first-page load with progress, and never over a
				// visible error message.
				if (pageIndex == 1 && !ignoreProgress && !isErrorShown()) {
					showLoadingToast();
				}
				hideErrorLayout();
				loading = true;

				TopicListTask2 task = new TopicListTask2(activity);
				// 查询选项
				task.setQueryType(2).setSortKey(keyword)
						.setCategoryId(channelId).setPageNo(pageIndex)
						.setForumId(0).setBoardId(lastForumId)
						.setContext(activity).setPageSize(pageSize);
				task.setListener(new SearchTopicListHandler(this, ignoreProgress));

				// The footer shows while a later page loads, and a first-page request hides it.
				if (!ignoreProgress && !noMoreData && pageIndex > 1) {
					CommonUtils.showView(listView, loadingFooter);
				} else if (pageIndex == 1) {
					CommonUtils.hideView(listView, loadingFooter);
				}
				task.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void refresh() {
		super.refresh();
		// Reloads only when more data may exist and either no adapter exists or super.refresh
		// found a different forum id.
		if (noMoreData || (adapter != null && !forumChanged)) {
			return;
		}
		resetState();
		loadData();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void inflateView() {
		super.inflateView();
		// Only list mode 4 starts with the search prompt, shown without an icon.
		if (listMode == 4) {
			// 显示需要搜索一些内容
			showErrorResource(
					R.string.sjgs_need_to_search_answer,
					false);
		}
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		setErrorClickListener(new PagedRetryClickListener(this));

		pullToRefreshList.setOnRefreshListener(new PagedPullRefreshListener(this));

		listView.setOnScrollListener(new PagedLoadMoreScrollListener(this));
	}

	public void reload() {
		try {
			resetState();
			checkForumOnRefresh(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadData() {
		this.checkForumOnRefresh(false);
	}

	/**
	 * Called by the scroll listener on every idle state; asks the adapter to load the rows
	 * currently visible in the list.
	 */
	protected void refreshAdapter() {
		try {
			if (adapter != null) {
				adapter.loadVisibleItems(listView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dropping the adapter makes the next result build a new one and set it on the list.
	 */
	public void resetState() {
		this.loading = false;
		this.noMoreData = false;
		this.emptyData = false;
		this.pageIndex = 1;
		this.adapter = null;
	}

}
