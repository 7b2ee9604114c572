/*
 * Loads a paged list of topics filtered by the forum, subject, root, query-type and range values
 * passed in the starting intent. initViews reads the extras and attaches a loading footer,
 * bindListeners hooks up the scroll and retry listener classes, and setupData sets the title and
 * calls refresh for the first page. loadPosts sends one TopicListTask2 at a time. The loading,
 * noMore and pageIndex fields it shares with the callback and listener classes control paging, and
 * resetState returns them to the first page.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.mtbz.adapter.TopicListAdapter2;
import com.solrano.mtbz.task.TopicListTask2;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

public class FilterResAct extends BaseActivity {
	
	View footerView;
	TopicListAdapter2 adapter;
	PullToRefreshListView pullListView;
	ListView listView;
	int pageIndex = 1;
	private int forumId;
	private int typeId;
	private String title;
	private int softType=0;
	private int classId=0;
	
	
	private void showLoading() {
		ToastUtil.showProgress(activity, "正在加载中...");
	}
	
	final void dismissLoading() {
		ToastUtil.dismissProgress();
	}
	
	boolean loading = false;
	/**
	 * The loading flag drops repeat calls while a task is in flight; within this method, only the
	 * offline path clears it again.
	 */
	public void loadPosts(boolean isrefresh) {
		if (loading) return;
		loading = true;
		// Only the first non-refresh load checks the network and shows the progress dialog;
		// refreshes and later pages go straight to the request.
		if (pageIndex == 1 && !isrefresh) {
			if (!CommonUtils.isNetworkConnected(context)) {
				showErrorStatus(R.string.public_text_no_network, true, R.drawable.leuxn_ico_wifi_gray);
				loading = false;
				return;
			}
			showLoading();
		}
		hideErrorStatus();
		TopicListTask2 task = new TopicListTask2(activity);
		task.setPageNo(pageIndex).setBoardId(forumId).setSubjectId(typeId).setContext(context);
		// ztId and bibleAnswer come from the "ztid" and "bibleanswer" extras; softType and classId
		// default to 0 when their extras are absent.
		task.setRootId(this.ztId).setQueryType(bibleAnswer).setRange(softType, classId);
		task.setListener(new FilterResTopicListCallback(this, isrefresh));
		CommonUtils.showView(listView, footerView);
		task.start();
	}
	
	
	@Override
	protected void initViews() {
		super.initViews();
		
		Intent mIntent = getIntent();
		forumId=mIntent.getIntExtra("forumid", 0);
		title=mIntent.getStringExtra("title");
		typeId=mIntent.getIntExtra("typeid", 0);
		ztId = mIntent.getIntExtra("ztid", 0);
		bibleAnswer = mIntent.getIntExtra("bibleanswer", 0);
		softType=mIntent.getIntExtra("softtype", 0);
		classId=mIntent.getIntExtra("classid", 0);
		
		pullListView = (PullToRefreshListView) findViewById(R.id.phone_ace_list_new_post_id);
		pullListView.setOnRefreshListener(new FilterResPullRefreshListener(this));
		listView=pullListView.getRefreshableView();
		// Added in initViews before any adapter is set, since older ListView versions reject
		// footers added after setAdapter.
		footerView = addLoadingFooter(listView);

		initDefaultExecutor();
	}
	
	@Override
	protected void bindListeners() {
		super.bindListeners();
		listView.setOnScrollListener(new FilterResScrollListener(this));
		setCallback(new FilterResRetryCallback(this));
	}
	
	@Override
	protected void setupData() {
		super.setupData();
		if (titleText != null) {
			if(!TextUtils.isEmpty(this.title))
				titleText.setText(title);
		}

		refresh();
	}
	
	/**
	 * Clearing adapter makes refreshAdapter a no-op until a new adapter is assigned.
	 */
	public void resetState(){
		pageIndex = 1;
		noMore = false;
		loading = false;
		adapter = null;
	}
	
	public void refresh(){
		loadPosts(false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_b1_new_post);
		doubleBackExit = false;
		
		initViews();
		bindListeners();
		setupData();
	}

	private int ztId;
	private int bibleAnswer;
	
	final void markNoMore() {
		noMore = true;
	}
	
	/*****刷新adapter展示*****/
	final void refreshAdapter() {
		try {
			// The adapter is null before the first result and after resetState; exceptions from it
			// are logged and ignored.
			if (adapter != null) { adapter.loadVisibleItems(listView); }
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	boolean noMore = false;
}
