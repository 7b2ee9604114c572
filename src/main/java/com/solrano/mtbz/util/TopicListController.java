/*
 * Presenter for a paged list filled by TopAswscoreTask and shown through a FamousUserAdapter for
 * one board id. The constructor inflates views, binds the retry, pull-to-refresh and scroll
 * listeners, then initializes data, in that order. checkForumOnRefresh starts a task for the
 * current pageIndex. TopAnswerScoreUiCallback then writes the result back into adapter, pageIndex,
 * loading and noMoreData. resetState returns to page one with no adapter.
 */
package com.solrano.mtbz.util;

import android.view.View;

import com.solrano.forum.BaseActivity;
import com.solrano.forum.R;
import com.solrano.mtbz.adapter.FamousUserAdapter;
import com.solrano.mtbz.task.TopAswscoreTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

public class TopicListController extends BaseListPresenter {
	public FamousUserAdapter adapter;
	private int typeId;

	public TopicListController(BaseActivity activity, int typeId) {
		super(activity);
		this.typeId = typeId;
		// 初始化
		inflateView();
		// 绑定监听事件
		bindListeners();
		// 初始化数据
		initData();
	}

	View headerView;

	public TopicListController setHeaderView(View header) {
		headerView = header;
		return this;
	}

	/**
	 * 请求方法，用于处理刷新与上拉请求下一页
	 */
	public void checkForumOnRefresh(boolean isRefreshing) {

		try {
			// Skips the call while a load is running or after the last page, so repeated triggers
			// start at most one request.
			if (loading || noMoreData) {
				return;
			}
			boolean isNetwork = CommonUtils.isNetworkConnected(activity);
			// When offline, page 1 shows the full error view. A later page undoes the increment
			// its caller made and only shows a toast.
			if (pageIndex == 1 && !isNetwork) {
				// 当请求是第一页时，网络有问题直接显示错误大面积错误信息
				showErrorResource(R.string.public_text_no_network, true);
				return;
			} else if (!isNetwork) {
				// 如果不是第一页，网络有问题，只提示刷新提示信息
				pageIndex--;
				ToastUtil.showToast(activity, R.string.tips_network_error);
				return;
			}

			// The centered loading toast appears only for a first-page load that is not a pull
			// refresh and has no error view showing.
			if (pageIndex == 1 && !isRefreshing && !isErrorShown()) {
				showLoadingToast();
			}
			hideErrorLayout();
			// loading stays true until TopAnswerScoreUiCallback clears it. This blocks further
			// calls in the meantime.
			loading = true;

			TopAswscoreTask task = new TopAswscoreTask(activity);
			task.setBoardId(typeId).setForumId(lastForumId).setPageNo(pageIndex)
					.setPageSize(pageSize);
			task.setListener(new TopAnswerScoreUiCallback(this,
					isRefreshing));

			// The footer spinner shows only for later pages loaded by scrolling. On page 1 it is
			// hidden, because it might otherwise sit over an error view.
			if (!isRefreshing && !noMoreData && pageIndex > 1) {
				// 当点击刷新时，UI已经有下拉提示刷新了，所以不再显示footer页面加载对话框
				CommonUtils.showView(listView, loadingFooter);
			} else if (pageIndex == 1) {
				// 首页显示，可能会在错误页面上显示footer，所以在首页的时候先隐藏
				CommonUtils.hideView(listView, loadingFooter);
			}
			task.executeTask();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void refresh() {
		super.refresh();
		// Loads automatically when there is no adapter yet or when forumChanged is set, but not
		// while a load runs or after the last page.
		if (!noMoreData && !loading && (adapter == null || forumChanged)) {
			// 第一次恢复时没有数据，自动加载数据
			// 当板块切换时，自动加载数据
			resetState();
			loadMore();
		}
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void inflateView() {
		super.inflateView();
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();

		setErrorClickListener(new ListRetryClickListener(this));
		pullToRefreshList.setOnRefreshListener(new TopicRefreshListener(this));
		listView.setOnScrollListener(new TopicScrollListener(this));
	}

	/**
	 * Does the same as a pull refresh but runs at once, without the RefreshDelayTask.
	 */
	public void refresh2() {
		try {
			// 请求数据
			resetState();
			checkForumOnRefresh(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * load more
	 */
	public void loadMore() {
		checkForumOnRefresh(false);
	}

	/**
	 * load images of the visible items
	 */
	protected void resumeImageLoading() {
		try {
			if (adapter != null) {
				adapter.loadVisibleImages(listView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 列表状态还原，以供重新加载
	 *
	 */
	public void resetState() {
		loading = false;
		noMoreData = false;
		emptyData = false;
		this.pageIndex = 1;
		// Dropping the adapter makes the next successful page build a new one, so its rows replace
		// the old list.
		this.adapter = null;
	}
}
