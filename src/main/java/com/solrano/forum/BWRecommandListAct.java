/*
 * Lists topics recommended for the current forum, one page at a time. setupData takes the forum id
 * from preferences, binds a TopicRecommendAdapter over the shared topicList and makes a forced
 * first load. loadTopics builds a TopicRecommendTask and hands the page result to a
 * RecommandListCallback, which receives the force flag. A result with request code 1 that carries
 * "refresh" reloads from page 1.
 */
package com.solrano.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.common.util.PrefsUtil;
import com.solrano.mtbz.adapter.TopicRecommendAdapter;
import com.solrano.mtbz.task.TopicRecommendTask;
import com.solrano.parts.util.ToastUtil;
import com.solrano.sjgslib.bean.TopicRecommendBean;

import java.util.ArrayList;
import java.util.List;

public class BWRecommandListAct extends BaseActivity {

	ListView listView;
	TopicRecommendAdapter adapter;

	private int pageSize = 20;

	/**
	 * Backing list shared with the adapter; the page number for the next load is worked out from
	 * its size.
	 */
	List<TopicRecommendBean> topicList = new ArrayList<TopicRecommendBean>();
	boolean loading = false;

	private int forumId = -1;

	private int pageNo = 0;
	private int totalPages = 0;

	private TextView titleView;
	private View.OnClickListener clickListener = new RecommendClickListener(
			this);

	void loadTopics(boolean force) {
		TopicRecommendTask task = new TopicRecommendTask(this);
		// The forum id is passed through setUserId.
		task//
				.setContext(context).setUserId(forumId);
		loading = true;

		int page = 1;
		if (force) {
			ToastUtil.showProgress(this, "loading...");
			page = 1;
		} else {
			// Next page follows from rows already held; e.g. 40 rows at pageSize 20 gives 40/20+1
			// = page 3. Integer division drops a partial page, so 45 rows also gives page 3.
			page = topicList.size() / pageSize + 1;
		}
		task.setPageNo(page).setPageSize(pageSize)
				.setListener(new RecommandListCallback(this, force));
		task.start();
	}

	@Override
	protected void initViews() {
		super.initViews();

		listView = (ListView) findViewById(R.id.act_bwmanager_list);
		titleView = (TextView) findViewById(R.id.small_title);
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
	}

	@Override
	protected void setupData() {
		super.setupData();

		doubleBackExit = false;
		forumId = PrefsUtil.getInt(this, "forumid", 0);
		// 0 is the default when preferences hold no forum id and is treated as an error.
		if (forumId == 0) {
			ToastUtil.showToast(context, "论坛信息错误");
			this.finish();
		}
		setTitleText("主页推荐");
		titleView.setText("主页推荐");
		adapter = new TopicRecommendAdapter(context, topicList);
		adapter.setItemClickListener(clickListener);
		listView.setAdapter(adapter);

		loadTopics(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent dataIntent) {

		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case 1:
				// Only RESULT_OK with request code 1 and a true "refresh" extra triggers a reload;
				// a null intent is ignored.
				if (dataIntent != null
						&& dataIntent.getBooleanExtra("refresh", false)) {
					loadTopics(true);
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		initViews();
		bindListeners();
		setupData();

	}
}
