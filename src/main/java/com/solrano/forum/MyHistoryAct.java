/*
 * Shows browsing history from a HistoryStore in a pull-to-refresh list and lets the user wipe it.
 * refresh calls loadHistory(false). That shows a loading toast only when the network is connected,
 * hides any error status and runs a CallbackTask whose result goes to MyHistoryLoadCallback. The
 * loading flag blocks a second load while it is true, but loadHistory itself never sets it.
 * Clearing deletes the historyManager database and stored WebView data, then recreates historyDb
 * and reloads.
 */
package com.solrano.forum;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebIconDatabase;
import android.webkit.WebViewDatabase;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.mtbz.adapter.HistoryAdapter;
import com.solrano.mtbz.task.CallbackTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.webview.history.HistoryStore;

/**
 * 浏览历史
 */
public class MyHistoryAct extends BaseActivity {
	TextView clearHistoryButton;
    private PullToRefreshListView pullListView;
    ListView listView;
    View footerView;
    private int page = 1;
	HistoryStore historyDb;
	String tag = "MyHistoryAct";

	private void showLoadingToast() {
		ToastUtil.showLoading(activity, "正在加载中...");
	}

	final void hideLoading() {
		ToastUtil.dismissLoading();
	}

	@Override
	protected void initViews() {
		super.initViews();
		clearHistoryButton = (TextView) findViewById(R.id.sjgs_history_clear_history_id);
		clearHistoryButton.setVisibility(View.VISIBLE);
		pullListView = (PullToRefreshListView) findViewById(R.id.phone_ace_list_new_post_id);
		listView = (ListView) pullListView.getRefreshableView();
		footerView = addLoadingFooter(listView);
	}

	/**
	 * 浏览历史
	 */
	boolean loading = false;
	HistoryAdapter adapter;
	public void loadHistory(boolean hasLoading) {
		if (!loading) {
			// Passing true means a loading indicator is already on screen, so no toast is shown.
			// The toast is also skipped when offline.
			if (!hasLoading && CommonUtils.isNetworkConnected(context)) {
				showLoadingToast();
			}
			hideErrorStatus();
			new CallbackTask().setListener(new MyHistoryLoadCallback(this)).execute();
		}
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		listView.setOnScrollListener(new MyHistoryScrollListener(this));
		setCallback(new MyHistoryCallback(this));
		clearHistoryButton.setOnClickListener(new MyHistoryClearClickListener(this));
		listView.setOnItemClickListener(new MyHistoryItemClickListener(this));
	}

	// 清空浏览历史
	public void clearHistory() {
		// historyDb is replaced after the delete, so later reads go through a new HistoryStore
		// rather than the one opened before deletion.
		deleteDatabase("historyManager");
		WebViewDatabase instance = WebViewDatabase.getInstance(this);
		instance.clearFormData();
		instance.clearHttpAuthUsernamePassword();
		// Saved usernames, passwords and web icons are cleared only below API 18, where these
		// WebView calls are not yet deprecated.
		if (Build.VERSION.SDK_INT < 18) {
			instance.clearUsernamePassword();
			WebIconDatabase.getInstance().removeAllIcons();
		}
		historyDb = new HistoryStore(activity);
		refresh();
		ToastUtil.showToast(context, "清空完毕!");
	}

	@Override
	protected void setupData() {
		super.setupData();
		if (titleText != null) {
			titleText.setText("浏览历史");
		}
		adapter = new HistoryAdapter(this);
		listView.setAdapter(adapter);
		refresh();
	}

	/**
	 * 浏览历史刷新
	 */
	public void refresh() {
		loadHistory(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_b1_new_post);
		doubleBackExit = false;
		// historyDb is created before setupData, because setupData starts the first load through
		// refresh.
		historyDb = new HistoryStore(this);
		initViews();
		bindListeners();
		setupData();
	}
}
