/*
 * Lists prize records for one topic in a pull-to-refresh list. initViews reads the forumType and
 * topicid extras and sets up the adapter and a loading footer, setupData titles the page and
 * starts the first load, and bindListeners hooks pull and scroll events to separate listener
 * classes. Both setupData and bindListeners need initViews first, because loadAwards uses
 * loadingView.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.mtbz.adapter.TopicPrizeLogAdapter;
import com.solrano.mtbz.task.RefreshDelayTask;

public class AwardGetListAct extends BaseActivity {
	private String forumType;
	private ListView listView;
	View loadingView;
	TopicPrizeLogAdapter awardAdapter;
	int topicId;
	PullToRefreshListView refreshList;
	int pageCount;
	int pageNo;
	int pageSize2=20;

	private void readIntentExtras() {
		Intent intent = getIntent();
		forumType = intent.getStringExtra("forumType");
		topicId = intent.getIntExtra("topicid",0);
	}

	@Override
	protected void initViews() {
		super.initViews();
		readIntentExtras();
		refreshList=(PullToRefreshListView)this.findViewById(R.id.phone_ace_list_main_home_id);
		listView = (ListView)refreshList.getRefreshableView();
		awardAdapter = new TopicPrizeLogAdapter(context, false);
		listView.setAdapter(awardAdapter);
		loadingView =addLoadingFooter(listView);
	}

	/**
	 * Shows the footer only for non-refresh loads; the list view handed to the task is null on the
	 * first load, and AwardListCallback receives the isRefresh flag.
	 */
	protected void loadAwards(PullToRefreshListView view, final boolean isRefresh) {
		if(!isRefresh){
			loadingView.setVisibility(View.VISIBLE);
		}
		RefreshDelayTask task=new RefreshDelayTask(activity);
		task.setContext(context).setListView(view);
		task.setListener(new AwardListCallback(this,isRefresh)).start();
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();
		refreshList.setOnRefreshListener(new AwardListRefreshListener(this));
		listView.setOnScrollListener(new AwardGetListScrollListener(this));
	}

	@Override
	protected void setupData() {
		super.setupData();
		// A missing forumType becomes empty so the title is just the record heading instead of
		// starting with "null".
		if(forumType==null){
			forumType="";
		}
		setTitleText(forumType+"获奖记录");
		loadAwards(null,false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		doubleBackExit = false;
		setContentView(R.layout.phone_ace_post_detail_c7_sendaward_page);
		initViews();
		setupData();
		bindListeners();
	}
}
