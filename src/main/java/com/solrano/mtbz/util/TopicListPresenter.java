/*
 * Presenter for the topic search list. search stores a keyword and starts the query,
 * checkForumOnRefresh sends one page request with that keyword, and PresenterTopicListHandler
 * applies the result. The constructor inflates the views, binds the retry, pull-to-refresh and
 * load-more listeners, then runs initData. The shared flags loading and noMoreData gate every
 * request, and resetState returns to page one with no adapter.
 */
package com.solrano.mtbz.util;

import android.text.TextUtils;
import android.view.View;

import com.solrano.forum.BaseActivity;
import com.solrano.forum.R;
import com.solrano.mtbz.adapter.SearchHistoryAdapter;
import com.solrano.mtbz.task.TopicListTask2;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

/**
 * 专门为帖子查询列表定制的Presenter
 * 
 */
public class TopicListPresenter extends BaseListPresenter {

	public SearchHistoryAdapter adapter;
	
	/**
	 * Set by setFooterView; the result handler shows or hides it depending on the page loaded.
	 */
	View footerView;
	// 存储查询记录
	private String keyword = "";
	private int channelId;

	public TopicListPresenter(BaseActivity activity, int channelId2) {
		super(activity);
		this.channelId = channelId2;
		inflateView();
		bindListeners();
		initData();
	}

	/**
	 * 装载某个受搜索词影响的view
	 * @param footerView
	 * @return
	 */
	public TopicListPresenter setFooterView(View footerView) {
		this.footerView = footerView;
		return this;
	}

	/**
	 * 搜索帖子
	 */
	public void search(String word) {
		// super.refresh only updates the forum check. A new search runs when the word is non-empty
		// and either no adapter exists or the word differs from the last one, so repeating the
		// same word with results on screen does nothing.
		super.refresh();
		if (!TextUtils.isEmpty(word) && (adapter == null || !keyword.equals(word))) {
			keyword = word;
			// Empties the old adapter's rows before resetState drops the reference to it.
			refreshAdapter();
			resetState();
			loadData();
		}
	}

	public void checkForumOnRefresh(boolean ignoreProgress) {
		try {
			// Returns early while a request is running or the last page was reached.
			if (loading || noMoreData)
				return;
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
				task.setListener(new PresenterTopicListHandler(this, ignoreProgress));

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

		// 显示需要搜索一些内容
		showErrorResource(R.string.sjgs_need_to_search_answer, false);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		setErrorClickListener(new RetryClickListener2(this));
		
		pullToRefreshList.setOnRefreshListener(new PullRefreshListener(this));

		listView.setOnScrollListener(new LoadMoreScrollListener2(this));
	}

	/**
	 * Empties the current adapter in place and keeps the reference.
	 */
	public void refreshAdapter() {
		try {
			if (adapter != null) {
				adapter.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts over from page one without the loading toast or footer.
	 */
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
	 * Dropping the adapter makes the next result create a new one and set it on the list.
	 */
	public void resetState() {
		this.loading = false;
		this.noMoreData = false;
		this.emptyData = false;
		this.pageIndex = 1;
		this.adapter = null;
	}
}
