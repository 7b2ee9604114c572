/*
 * Shows a paged list of topics for the forum stored under the "forumid" preference, through a
 * RecommendAdapter over the shared topics list. Row clicks go to BWFoottopicClickListener and
 * scrolling goes to BWFoottopicScrollListener. Each page request made by loadData reports to
 * BWFoottopicLoadCallback. setupData starts with page 1, and a returned result with request code 1
 * and a true "refresh" extra loads page 1 again.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.adapter.RecommendAdapter;
import com.solrano.mtbz.task.FootListTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

public class BWFoottopicListAct extends BaseActivity {
	ListView listView;
	RecommendAdapter adapter;
	View bottomLayout;

	int pageSize = 20;
	/**
	 * Backing list shared with the adapter; its size sets the next page number in loadData.
	 */
	List<TopicBean> topics = new ArrayList<TopicBean>();

	private int forumId = -1;
	private int pageIndex = 0;
	private int loadedPages = 0;
	boolean loading = false;
	private TextView titleView;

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

		forumId = PrefsUtil.getInt(this, "forumid", 0);
		if (forumId == 0) {
			ToastUtil.showToast(context, "论坛信息错误");
			finish();
		}

		String tiele = "固底列表";
		this.setTitleText(tiele);
		titleView.setText(tiele);

		adapter = new RecommendAdapter(this.context, topics);
		adapter.setClickListener(new BWFoottopicClickListener(this));
		bottomLayout = this.addLoadingFooter(listView);
		// The adapter's delete action is relabelled with this text for this list only.
		adapter.setDeleteText("解");
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new BWFoottopicScrollListener(this));

		// 检索数据
		this.loadData(true);
	}

	/**
	 * 检索数据
	 */
	void loadData(boolean isFirstLoad) {
		FootListTask task = new FootListTask(this);
		task.setContext(this.context).setUserId(forumId);
		loading = true;

		// A first load asks for page 1; otherwise the page is ceil(size / pageSize) + 1. For
		// example, 20 topics held gives ceil(1.0) + 1 = 2, and 0 topics gives 1.
		int page = 1;
		if (isFirstLoad)
			ToastUtil.showLoading(this, "loading...");
		else
			page = (int) (Math.ceil(topics.size() * 1D / pageSize) + 1);
		task.setPageNo(page).setPageSize(pageSize)
				.setListener(new BWFoottopicLoadCallback(this, isFirstLoad));
		task.startTask();

		// A first load hides the footer behind a wait indicator; a later load shows the footer
		// instead.
		if (isFirstLoad) {
			CommonUtils.hideView(listView, bottomLayout);
			ToastUtil.showLoading(this.activity, "waiting...");
		} else {
			CommonUtils.showView(listView, bottomLayout);
		}
	}

	/**
	 * Only request code 1 with RESULT_OK and a true "refresh" extra triggers a reload from page 1.
	 */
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
