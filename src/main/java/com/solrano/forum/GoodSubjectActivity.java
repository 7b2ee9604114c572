/*
 * Shows a pull-to-refresh list of resource subject entries for a type given in the Intent.
 * setupData reads the "title" and "type" extras, starts the first load and wraps resourceList in a
 * ResourceZtAdapter. loadData runs a CallbackTask with GoodSubjectLoadCallback and passes its
 * loadAll flag through. Refresh and scroll events go to separate listener classes, and a what-0
 * message to the handler ends the refresh animation.
 */
package com.solrano.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.common.util.PrefsUtil;
import com.solrano.lexunspecalwindow.customerview.BottomLinearLayout;
import com.solrano.mtbz.adapter.ResourceZtAdapter;
import com.solrano.mtbz.task.CallbackTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.data.RequestHelper;
import com.solrano.sjgslib.bean.ResourceZtBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 好资源专题
 */

public class GoodSubjectActivity extends BaseActivity implements View.OnClickListener{
	PullToRefreshListView refreshListView;
	ListView listView;
	ResourceZtAdapter adapter;
	String	logTag="GoodSubjectActivity";
	int forumId;
	int topicType;
	final int	listPageSize=15;
	BottomLinearLayout footerLayout;
	/**
	 * Paging starts at page 1; loadData logs the current value.
	 */
	int	pageIndex=1;
	int maxPage=9;
	List<ResourceZtBean> resourceList = new ArrayList<ResourceZtBean> ();
	RequestHelper	loader=new RequestHelper(this);
	String	title="";
	boolean	isLoading=false;
	final int	defaultSize=10;
	public GoodSubjectActivity(){
	}

	/** 加载可见的帖子列表图片 */
	final void loadVisibleImages(){
		try {
			if (adapter != null) {
				System.out.println("----------onscrool后-----------"+"开始加载图片-----------------");
				adapter.loadVisibleItems(listView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public  BottomLinearLayout addLoadingFooter(ListView listView){
		// Returns null for a missing list. A failed inflation also returns null, and if only
		// addFooterView fails, the inflated layout is returned without being attached.
		if(listView==null)
			return null;
		BottomLinearLayout	layout=null;
		try {
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (BottomLinearLayout)inflater.inflate(R.layout.flea_market_loading, null);
			// The footer is given a null listener.
			layout.setListener(null);
			listView.addFooterView(layout);
			
		} catch (Exception e) {
		}
		return layout;

	}
	@Override
	public void initViews() {
		super.initViews();
		refreshListView = (PullToRefreshListView)findViewById(R.id.good_resources_his_list_id);
		refreshListView.setOnRefreshListener(new GoodSubjectRefreshListener(this));
		listView = refreshListView.getRefreshableView();
		footerLayout = this.addLoadingFooter(listView);
		// Some layouts may lack the more button, hence the null check. INVISIBLE hides the button
		// but keeps its space in the header.
		View	moreButton = findViewById(R.id.phone_act_head_imbtn_more_id);
		if(moreButton!=null)
		moreButton.setVisibility(View.INVISIBLE);
	}
	public void loadData(boolean loadAll) {
		if(!isLoading){
			Log.v(logTag, "read"+"   page:"+pageIndex);
			CommonUtils.showView(listView, footerLayout);
			// Unlike GoodResAllAct, loadAll is passed on to the callback.
			new CallbackTask().setListener(new GoodSubjectLoadCallback(this,loadAll)).execute();
		}
	}
	/**
	 * 添加监听
	 */
	@Override
	public void bindListeners() {
		super.bindListeners();
		listView.setOnScrollListener(new GoodSubjectScrollListener(this));

	}
	@Override
	public void setupData() {
		super.setupData();
		Intent	inte=getIntent();
		forumId = PrefsUtil.getInt(this.activity, "forumid", 0);
		String	_title=inte.getStringExtra("title");
		// A missing or empty "title" extra falls back to the default title.
		if(TextUtils.isEmpty(_title))
			setTitleText("资源列表");
		else
			setTitleText(_title);
		// Defaults to 0 when the caller passes no "type"; GoodResAllAct passes its current
		// category id.
		topicType=inte.getIntExtra("type", 0);
		loadData(false);
		adapter = new ResourceZtAdapter(this,  resourceList,executor);
		listView.setAdapter(adapter);
	}
	@Override
	public void onClick(View v) {
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_resources_his_b5_1);
		initViews();
		setupData();
		bindListeners();
		doubleBackExit = false;
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	/**
	 * Created while the activity is being built, so it uses that thread's looper.
	 */
	Handler handler = new Handler(){
		// Overrides dispatchMessage itself, so every message goes through this switch. Only what
		// == 0 does anything: it stops the refresh indicator.
		public void dispatchMessage(android.os.Message msg) {
			int what = msg.what;
			switch (what) {
			case 0:
				refreshListView.onRefreshComplete();
				break;
			}
			
		}
	};
}
