/*
 * Loads a category list whose parent id comes from the "softtype" intent extra. setupData sets the
 * title and calls loadPage, which starts a TopicTypeListTask whose results go to a
 * SoftCategoryCallback holding this activity. hideLoading and markFinished are package-private, so
 * same-package classes such as that callback can reach them.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.solrano.mtbz.adapter.FilterAdapter;
import com.solrano.mtbz.task.TopicTypeListTask;
import com.solrano.parts.util.ToastUtil;

public class SoftCategoryAct extends BaseActivity {
	// 栏目ID号
	int forumId;
	ListView listView;
	int softType;
	FilterAdapter adapter;
	boolean finished = false;
	int operateType;
	private String title;

	//分页id
	private int pageIndex = 1;

	/**
	 * 显示加载中
	 */
	private void showLoading() {
		ToastUtil.showLoading(activity, "正在加载中...");
	}

	/**
	 * 隐藏加载中
	 */
	final void hideLoading() {
		ToastUtil.hideLoading();
	}

	/**
	 * 设置已经结束
	 */
	final void markFinished() {
		finished = true;
	}

	/**
	 * Does nothing while the inherited loading flag is set. The indicator is shown only when
	 * pageIndex is 1, and pageIndex stays 1 in this class, so every load that passes the guard
	 * shows it.
	 */
	private void loadPage() {
		if (loading) {
			return;
		}
		if (pageIndex == 1) {
			showLoading();
		}
		TopicTypeListTask task = new TopicTypeListTask(activity);
		task.setParentId(softType).setContext(context);
		SoftCategoryCallback callback = new SoftCategoryCallback(this);
		task.setListener(callback);
		task.start();
	}

	@Override
	protected void initViews() {
		super.initViews();
		Intent intent = getIntent();
		// Missing int extras default to 0.
		forumId = intent.getIntExtra("forumid", 0);
		softType = intent.getIntExtra("softtype", 0);
		title = intent.getStringExtra("title");
		listView = (ListView) findViewById(R.id.phone_ace_list_b2_public_id);
		
		// Runs in initViews, so it happens before setupData starts the first load.
		initDefaultExecutor();
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
	}

	@Override
	protected void setupData() {
		super.setupData();
		if (titleText != null && !TextUtils.isEmpty(title)) {
			titleText.setText(title);
		}
		
		loadPage();

		Intent intent = this.getIntent();
		// Read after the load has started; defaults to -1 when the extra is absent.
		operateType = intent.getIntExtra("operate_type", -1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_list_b2);
		
		this.doubleBackExit = false;
		
		initViews();
		bindListeners();
		setupData();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		switch (softType) {
		default:
			break;
		}
	}
}
