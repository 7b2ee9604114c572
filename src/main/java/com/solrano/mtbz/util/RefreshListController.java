/*
 * Pages a topic list for the current user, loading through MyQuestionTopicTask and driven by the
 * listeners wired in bindListeners. It relies on BaseListPresenter state such as loading,
 * noMoreData and pageIndex. checkForumOnRefresh starts a request only when nothing is loading and
 * more data may exist, and resetState returns that state to page one so a refresh starts over.
 */
package com.solrano.mtbz.util;

import android.view.View;

import com.solrano.common.user.UserInfo;
import com.solrano.forum.BaseActivity;
import com.solrano.forum.R;
import com.solrano.mtbz.adapter.TopicListAdapter3;
import com.solrano.forum.WdUserInfoCallback;
import com.solrano.mtbz.task.MyQuestionTopicTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

public class RefreshListController extends BaseListPresenter{

	int startPage = 1;
	public TopicListAdapter3 adapter;
	WdUserInfoCallback callback;
	View contentView;
	private String emptyText = "";
	private int type;
	float touchX;
	float touchY;
	
	ScrollDirectionListener dataSource;

	public RefreshListController(BaseActivity activity,int type,int startPage,WdUserInfoCallback callback,ScrollDirectionListener dataSource) {
		super(activity);
		this.type = type;
		this.startPage = startPage;
		this.callback = callback;
		this.dataSource = dataSource;
		inflateView();
		bindListeners();
		initData();
	}
	
	
	public RefreshListController setContentView(View contentView) {
		this.contentView = contentView;
		return this;
	}

		
	/**
	 * isPullDown is true for a pull-to-refresh from the top and false for loading the next page;
	 * it decides whether the loading toast and the footer show.
	 */
	public void checkForumOnRefresh(boolean isPullDown) {
		try {
			if (!loading && !noMoreData) {
				final boolean network = CommonUtils.isNetworkConnected(activity);
				// Without a network, the first page shows the full error layout, while later pages
				// step pageIndex back by one and show only a toast.
				if (pageIndex == 1 && !network) {
					// 空白页的网络无法连接提示
					showErrorResource(R.string.public_text_no_network, true);
				} else if (!network) {
					pageIndex--;
					ToastUtil.showToast(activity,
							R.string.tips_network_error);
				}else {
					if (pageIndex == 1 && !isPullDown && !isErrorShown()) {
						showLoadingToast();
					}
					hideErrorLayout();
					// Set before the task runs, so scroll or retry events that arrive in the
					// meantime are stopped by the guard above.
					loading = true;
					MyQuestionTopicTask task = new MyQuestionTopicTask(activity);
					task.setUserId(UserInfo.userId)
					.setType(type).setPageNo(pageIndex)
					.setPageSize(super.pageSize);
					task.setListener(new MyQuestionTopicCallback(this, isPullDown));
					// 上拉刷新头部没出现并且点上拉加载的时候显示
					if (!isPullDown && !noMoreData && pageIndex > 1) {
						CommonUtils.showView(listView,loadingFooter);
					} else if (pageIndex == 1) {
						CommonUtils.hideView(listView,loadingFooter);
					}
					task.execute();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	@Override
	public void refresh() {
		super.refresh();
		// Reloads from page one only when no adapter exists yet or forumChanged is set; resetState
		// also sets the adapter to null.
		if (!noMoreData && (adapter == null||forumChanged)) {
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
		setErrorClickListener(new RetryClickListener(this));
		pullToRefreshList
				.setOnRefreshListener(new PagedRefreshListener(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
	}
	
	
	/**
	 * Clears noMoreData and returns to page one before loading, so the guard lets a pull-down
	 * refresh run even after the last page.
	 */
	public void refresh3() {
		try {
			resetState();
			checkForumOnRefresh(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void loadMore() {
		checkForumOnRefresh(false);
	}
	
	protected void updateAdapter() {
		try {
			if (adapter != null) {
				adapter.loadVisibleItems(listView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void resetState() {
		loading = false;
		noMoreData = false;
		emptyData = false;
		pageIndex = 1;
		adapter = null;
	}


}
