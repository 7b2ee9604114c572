/*
 * Lists a user's posts, replies or favourites, chosen by the index extra, for either the current
 * user or someone else. setupData reads userid, ismyself and index from the intent and sets the
 * title. Every onResume then calls initAdapter(index), which asks the loader for more items. On
 * the first call, initAdapter builds a TopicListLoader with type 0 for one's own list or 1 for
 * someone else's, plus an order code. The loader is created once and kept, so later resumes reuse
 * its first parameters.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.common.user.UserInfo;
import com.solrano.mtbz.adapter.TopicListLoader;
import com.solrano.parts.util.CommonUtils;

/**
 * 我的贴子(发帖, 回帖, 收藏)
 * 
 */
public class MyListAct extends BaseActivity implements View.OnClickListener {
	final String tag = "MyListAct";

	PullToRefreshListView pullListView;
	ListView listView;
	View footerView;

	TopicListLoader adapter;
	private int userId = 0;
	boolean isMyself;
	int index = 0;

	private void initAdapter(int tabIndex) {
		// Built only while adapter is null. After that, each call goes straight to showing the
		// list and calling loadMore.
		if (adapter == null) {
			int type = 0; // 我的
			if (!isMyself) {
				type = 1; // 他的
			}
			int order = 0;
			// Tab index maps to an order code: 0 gives 1, 1 gives 6, and 2 gives 8. Any other
			// index leaves order at 0.
			switch (tabIndex) {
			case 0:
				order = 1;
				break;
			case 1:
				order = 6;
				break;
			case 2:
				order = 8;
				break;
			}
			if (!initialized) {
				initialized = true;
			}
			// Any earlier footer is removed before a new one is added, so the loader gets the
			// footer now in the list.
			CommonUtils.removeFooter(listView, footerView);
			footerView = addLoadingFooter(listView);
			adapter = new TopicListLoader(context, activity, pullListView, listView, footerView, executor);
			adapter.setParams(type, order, userId);
			adapter.setErrorListener(new MyListErrorCallback(this));
			adapter.setEmptyListener(new MyListSimpleErrorCallback(this));
		}
		listView.setVisibility(View.VISIBLE);
		pullListView.setVisibility(View.VISIBLE);
		// Called on every resume, so returning to this screen calls loadMore again on the same
		// loader.
		adapter.loadMore();
	}

	private boolean initialized = false;
	@Override
	protected void initViews() {
		super.initViews();
		pullListView = (PullToRefreshListView) findViewById(R.id.phone_mine_collect_list_id);
		listView = (ListView) pullListView.getRefreshableView();
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
	}

	@Override
	protected void setupData() {
		super.setupData();
		Intent intent = getIntent();
		// Falls back to UserInfo.userId when the intent has no userid extra.
		userId = intent.getIntExtra("userid", UserInfo.userId);
		isMyself = intent.getBooleanExtra("ismyself", false);
		index = intent.getIntExtra("index", 0);
		Log.v(tag, "userid:" + userId + "   ismyself:" + isMyself+"  index:"+index);
		String uname = "";
		if(isMyself) {
			uname = "我的";
		}else {
			uname = "她的";
		}
		String index_name="";
		// Index 0 gives the posts title, 1 the replies title, and any other value the favourites
		// title.
		if(index==0) {
			index_name = uname + "发帖";
		}else if(index==1) {
			index_name = uname + "回帖";
		}else{
			index_name = uname + "收藏";
		}
		if (!TextUtils.isEmpty(index_name)) {
			titleText.setText(index_name);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_ace_new_list);
		doubleBackExit = false;
		initViews();
		bindListeners();
		setupData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	
	@Override
	protected void onResume() {
		 // initAdapter runs before super.onResume. setupData in onCreate has already set index,
		 // userId and isMyself by then.
		 initAdapter(index);
		super.onResume();
	}
}
