/*
 * Shows a paged log of batch deletions for the forum stored under "forumid", using a
 * BatchLogAdapter over the shared logs list. setupData adds a loading footer and
 * BWGropdelLogScrollListener, then loads page 1, and BWGropdelLogLoadCallback receives each page.
 * Unlike the sibling list screens, loadData does nothing while loading is true, so a scroll event
 * during a request starts no second task.
 */
package com.solrano.forum;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.common.util.PrefsUtil;
import com.solrano.lexunspecalwindow.customerview.BottomLinearLayout;
import com.solrano.mtbz.adapter.BatchLogAdapter;
import com.solrano.mtbz.task.BatchLogLoadTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.BatchLogBean;

import java.util.ArrayList;
import java.util.List;

public class BWGropdelLogListAct extends BaseActivity {
	ListView listView;
	BatchLogAdapter adapter;
	BottomLinearLayout bottomLayout;

	int pageSize = 20;
	List<BatchLogBean> logs = new ArrayList<BatchLogBean>();
	/**
	 * Set to true when a request starts; while it is true, loadData returns without doing
	 * anything.
	 */
	boolean loading = false;

	private int forumId;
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

		String tiele = "群删记录";
		this.setTitleText(tiele);
		titleView.setText(tiele);

		this.forumId = PrefsUtil.getInt(this, "forumid", 0);
		if (forumId == 0) {
			ToastUtil.showToast(context, "论坛信息错误");
			finish();
		}

		adapter = new BatchLogAdapter(this.context, logs);
		bottomLayout = this.addLoadingFooter(listView);

		listView.setAdapter(adapter);
		listView.setOnScrollListener(new BWGropdelLogScrollListener(this));

		// 检索数据
		this.loadData(true);
	}

	/**
	 * 检索群删日志
	 */
	void loadData(boolean isFirstLoad) {
		if (!loading) {
			BatchLogLoadTask task = new BatchLogLoadTask(this);
			task.setContext(this.context).setForumId(forumId);
			this.loading = true;

			// The page is 1 on a first load, otherwise ceil(size / pageSize) + 1. For example, 60
			// logs held gives ceil(3.0) + 1 = 4, and 59 logs gives ceil(2.95) + 1 = 4.
			int page = 1;
			if (isFirstLoad) {
				ToastUtil.showLoading(this, "loading...");
			} else
				page = (int) (Math.ceil(logs.size() * 1D / pageSize) + 1);
			task.setPage(page).setPageSize(pageSize)
					.setCallback(new BWGropdelLogLoadCallback(this, isFirstLoad));
			task.startTask();

			// A first load hides the footer and shows a wait indicator; a later load shows the
			// footer.
			if (isFirstLoad) {
				CommonUtils.hideView(listView, bottomLayout);
				ToastUtil.showLoading(this.activity, "waiting...");
			} else {
				CommonUtils.showView(listView, bottomLayout);
			}

		}
	}
}
