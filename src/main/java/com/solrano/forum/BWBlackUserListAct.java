/*
 * Shows a paged list of muted users for the forum whose id is stored under the "forumid"
 * preference. setupData puts a ForumBlackUserAdapter over the shared blackUsers list, adds a
 * loading footer and BWBlackUserScrollListener, then calls loadData(true) for page 1. Later pages
 * come from loadData(false), which works out the page number from how many rows are already held.
 * Each task reports to BWBlackUserLoadCallback. A returned result with request code 1 and a true
 * "refresh" extra reloads from page 1.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.common.util.PrefsUtil;
import com.solrano.lexunspecalwindow.customerview.BottomLinearLayout;
import com.solrano.mtbz.adapter.ForumBlackUserAdapter;
import com.solrano.mtbz.task.BlackListTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.ForumBlackUserBean;

import java.util.ArrayList;
import java.util.List;

public class BWBlackUserListAct extends BaseActivity {
	ListView listView;
	ForumBlackUserAdapter adapter;
	BottomLinearLayout bottomLayout;

	int pageSize = 20;
	/**
	 * Backing list handed to the adapter; its size is what loadData uses to work out the next page
	 * number.
	 */
	List<ForumBlackUserBean> blackUsers = new ArrayList<ForumBlackUserBean>();

	int forumId = -1;
	int pageIndex = 0;
	int loadedPages = 0;
	boolean loading = false;

	private TextView titleView;

	/**
	 * initViews has to run before setupData, because setupData writes to titleView and attaches
	 * the adapter to listView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		this.initViews();
		this.bindListeners();
		this.setupData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		this.listView = (ListView) this.findViewById(R.id.act_bwmanager_list);
		this.titleView = (TextView) findViewById(R.id.small_title);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
	}

	@Override
	protected void setupData() {
		super.setupData();
		this.doubleBackExit = false;

		// Zero is the default when the key is absent, so it is treated as a bad forum: a toast is
		// shown and finish() is called.
		forumId = PrefsUtil.getInt(this, "forumid", 0);
		if (forumId == 0) {
			ToastUtil.showToast(context, "论坛信息错误");
			finish();
		}

		String tiele = "禁言名单";
		this.setTitleText(tiele);
		titleView.setText(tiele);

		adapter = new ForumBlackUserAdapter(this.context, blackUsers);
		adapter.setDeleteListener(itemClickListener);
		bottomLayout = this.addLoadingFooter(listView);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new BWBlackUserScrollListener(this));

		// 检索数据
		this.loadData(true);
	}

	/**
	 * 检索数据
	 */
	void loadData(boolean isFirstLoad) {
		BlackListTask task = new BlackListTask(this);
		task.setContext(this.context).setUserId(forumId);
		loading = true;

		// A first load always asks for page 1; a later load asks for ceil(rows / pageSize) + 1.
		// For example, 40 rows held gives ceil(2.0) + 1 = 3, and 45 rows gives ceil(2.25) + 1 = 4.
		int page = 1;
		if (isFirstLoad)
			ToastUtil.showLoading(this, "loading...");
		else
			page = (int) (Math.ceil(blackUsers.size() * 1D / pageSize) + 1);
		task.setPageNo(page).setPageSize(pageSize)
				.setListener(new BWBlackUserLoadCallback(this, isFirstLoad));
		task.startTask();

		// A first load hides the footer and shows a wait indicator; a follow-up load shows the
		// footer under the list instead.
		if (isFirstLoad) {
			CommonUtils.hideView(listView, bottomLayout);
			ToastUtil.showLoading(this.activity, "waiting...");
		} else {
			CommonUtils.showView(listView, bottomLayout);
		}
	}

	/**
	 * 列表项目点击监听器
	 */
	private View.OnClickListener itemClickListener = new BlackUserItemClickListener(
			this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (data != null && data.getBooleanExtra("refresh", false))
					this.loadData(true);
				break;
			}
		}
	}
}
