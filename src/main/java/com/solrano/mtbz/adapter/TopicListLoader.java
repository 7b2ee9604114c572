/*
 * Loads a user's topic list page by page into a pull-to-refresh list. The constructor wires a
 * RefreshListener for pulls and a ScrollLoadListener for reaching the bottom, and both end in
 * load. load starts a TopicListTask2 whose TopicListCallback fills the adapters and updates the
 * page state. Those classes share the loading, noMore, hasMore and page fields with this one, and
 * setParams must supply a positive user id before load does anything.
 */
package com.solrano.mtbz.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.forum.R;
import com.solrano.mtbz.task.TopicListTask2;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

import java.util.concurrent.ExecutorService;

public class TopicListLoader {
	Context context;
	Activity activity;
	PullToRefreshListView refreshView;
	ListView listView;
	View loadingView, countView;
	ExecutorService executor;
	/**
	 * loading is set while a request runs; noMore is set once the last page is reached and keeps
	 * loading from being cleared.
	 */
	boolean loading = false, noMore = false;
	int page = 1;
	private int pageSize = 10;
	/**
	 * typeName is used in the empty-list message that the callback builds.
	 */
	String TAG = "HXY", typeName;
	int type = 0;
	private int order = 0;
	int mode = 0;
	OnErrorListener errorListener = null;
	OnEmptyListener emptyListener = null;
	private TopicListTask2 task = null;

	public TopicListAdapter2 forumAdapter = null;
	public TopicAdapter topicAdapter = null;

	/**
	 * False only after page 1 came back empty; isEmptyResult reports its inverse.
	 */
	boolean hasMore = true;

	public String emptyText = "";

	public TopicListLoader(Context context, Activity act,
			PullToRefreshListView pullList, ListView listView,
			View loadingView, ExecutorService executor) {
		this.context = context;
		this.activity = act;
		this.refreshView = pullList;
		this.listView = listView;
		this.loadingView = loadingView;
		this.executor = executor;
		this.countView = null;

		refreshView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnScrollListener(new ScrollLoadListener(this));

	}

	void notifyError(String msg) {
		if (this.errorListener != null) {
			this.errorListener.onError(msg);
		}
	}

	private void showLoading() {
		String attension = "正在加载中...";
		ToastUtil.showLoading(activity, attension);

	}

	final void hideLoading() {
		ToastUtil.hideLoading();
	}

	final void reset() {
		loading = false;
		noMore = false;
		page = 1;
		forumAdapter = null;
		topicAdapter = null;
	}

	/**
	 * The arguments are stored crosswise: type goes into order, which is sent as the task's mode;
	 * mode goes into mode, which is sent as the subject id and also picks the adapter and the
	 * name; userId goes into type.
	 */
	public TopicListLoader setParams(int type, int mode, int userId) {
		this.order = type;
		this.mode = mode;
		this.type = userId;

		// Mode 1 names the list 发帖 (posts), 2 names it 回帖 (replies), and any other mode names it
		// 收藏 (favourites).
		if (mode == 1) {
			typeName = "发帖";
		} else if (mode == 2)
			typeName = "回帖";
		else
			typeName = "收藏";

		return this;
	}

	public TopicListLoader setEmptyListener(OnEmptyListener listener) {
		this.emptyListener = listener;
		return this;
	}

	public TopicListLoader setErrorListener(OnErrorListener listener) {
		errorListener = listener;
		return this;
	}

	public void markNoMore() {
		this.noMore = true;
	}

	public void load(boolean isWifi) {
		if (type > 0) {

			// Starts when no request is running, or when the last result was an empty first page.
			if (isEmptyResult() || !loading) {

				// Only the first page checks the network and may show the loading dialog; with no
				// network and an error listener set, the listener is told and nothing loads.
				if (page == 1) {
					if (!CommonUtils.isNetworkConnected(context)
							&& errorListener != null) {
						errorListener.onError(context
								.getString(R.string.public_text_no_network));
						return;
					}
					if (!isWifi)
						showLoading();
				}

				loading = true;
				task = new TopicListTask2(activity);
				task.setContext(context).setUserId(type).setMode(order)
						.setSubjectId(mode);
				task.setPageNo(page).setPageSize(pageSize);
				task.setListener(new TopicListCallback(this, isWifi));

				// The inline loading view is shown only for non-wifi loads that do not follow an
				// empty first page.
				if (!isEmptyResult())
					if (!isWifi)
						CommonUtils.showView(listView, loadingView);

				task.startTask();
			}

		}
	}

	public boolean isEmptyResult() {
		return !hasMore;
	}

	/**
	 * Passes false, so the inline loading view is shown while the next page loads.
	 */
	public void loadMore() {
		load(false);
	}
}
