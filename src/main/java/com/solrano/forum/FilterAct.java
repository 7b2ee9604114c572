/*
 * Shows a screen titled "筛选" that lists five fixed filter entries (专题, 软件, 游戏, 视频, 访问wap页) in a
 * FilterAdapter bound to one forum. The forum id comes from the "forumid" intent extra and
 * defaults to 0. onCreate runs initViews before setupData, because setupAdapter needs both the
 * list view and forumId.
 */
package com.solrano.forum;

import android.os.Bundle;
import android.widget.ListView;

import com.solrano.mtbz.adapter.FilterAdapter;
import com.solrano.mtbz.bean.FilterItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤筛选界面
 */
public class FilterAct extends BaseActivity {

	private ListView listView;

	private int forumId;

	/**
	 * 建立适配器
	 */
	private void setupAdapter() {
		// forumId must already be read in initViews, because it is handed to the adapter here.
		FilterAdapter adapter = new FilterAdapter(context, 1);
		adapter.setForumId(forumId);
		adapter.setItems(buildFilterItems());
		listView.setAdapter(adapter);
	}

	/**
	 * 建立筛选项列表
	 */
	private List<FilterItemInfo> buildFilterItems() {
		// The items keep insertion order, which is the order they appear in the list.
		List<FilterItemInfo> items = new ArrayList<FilterItemInfo>();
		/** 专题 */
		FilterItemInfo item1 = new FilterItemInfo("", "专题", 1, 2,
				R.drawable.phone_ace_ico_filter_elitenote);
		items.add(item1);

		FilterItemInfo item2 = new FilterItemInfo("", "软件", 1, 3,
				R.drawable.phone_ace_ico_filter_software);
		items.add(item2);

		FilterItemInfo item3 = new FilterItemInfo("", "游戏", 2, 3,
				R.drawable.phone_ace_ico_filter_game);
		items.add(item3);

		FilterItemInfo item4 = new FilterItemInfo("", "视频", 1, 8,
				R.drawable.phone_ace_ico_filter_video);
		items.add(item4);
		
		FilterItemInfo item5 = new FilterItemInfo("", "访问wap页", 10, 10,
				R.drawable.forum_ico50_visit_wap_img);
		items.add(item5);
		return items;
	}

	@Override
	protected void initViews() {
		super.initViews();
		forumId = getIntent().getIntExtra("forumid", 0);
		listView = (ListView) findViewById(R.id.phone_ace_list_b2_public_id);
		initDefaultExecutor();
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
	}

	@Override
	protected void setupData() {
		super.setupData();
		// The title is set only when BaseActivity's title view exists in this layout.
		if (titleText != null) {
			titleText.setText("筛选");
		}
		setupAdapter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_list_b2);
		// Cleared before the init calls, so this screen does not use BaseActivity's double-back
		// exit.
		doubleBackExit = false;
		initViews();
		bindListeners();
		setupData();
	}

}
