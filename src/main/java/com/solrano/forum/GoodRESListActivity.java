/*
 * Shows a pull-to-refresh list of topics whose source depends on the intent extra "type". Type 1
 * decodes a JSON topic list passed in by the caller, while types 4 to 8 copy ids from the extras
 * into sourceId, userId, categoryId or subTypeId. Pages load through CallbackTask running
 * GoodRESListLoadTask, and scrolling is handled by GoodRESListScrollListener. A search button
 * appears only when a search type id above 0 arrives. onCreate runs setupData before bindListeners
 * because the search listener depends on hasSearchType.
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
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.common.util.PrefsUtil;
import com.solrano.lexunspecalwindow.customerview.BottomLinearLayout;
import com.solrano.mtbz.adapter.TopicListAdapter;
import com.solrano.mtbz.task.CallbackTask;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.TopicBean;
import com.solrano.sjgslib.data.RequestHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 好资源列表
 */
public class GoodRESListActivity extends BaseActivity implements View.OnClickListener{

	String tag = "GoodRESListActivity";
	
	final int listPageSize = 15;
	/** 当前页索引 */
	int pageIndex = 1;
	int loadCount = 9;
	
	int type;
	
	/** 1软件 2游戏 */
	int categoryId, subTypeId;
	int sourceId;
	int userId;
	/** 搜索頁面數據*/
	int searchTypeId;
	/** 搜索頁面數據*/
	String searchTypeName;
	
	/**
	 * 从其它页传递过来的列表数据
	 */
	List<TopicBean> topicList = new ArrayList<TopicBean>();
	PullToRefreshListView listView;
	ListView innerListView;
	com.solrano.mtbz.adapter.TopicListAdapter adapter;
	BottomLinearLayout footerView;
	RequestHelper dataHelper = new RequestHelper(this);
	int forumId;
	String searchString = "";
	
	/**是否设置搜索资源列表的公用搜索*/
	private boolean hasSearchType = false;

	private ImageButton searchButton;
	private View searchGapView1, searchGapView2;
	/** 列表是否正在载入 */
	boolean isLoading = false;
	final int pageLimit = 10;
	Handler handler = new Handler();
	
	@Override
	public BottomLinearLayout addLoadingFooter(ListView listView) {
		BottomLinearLayout footer = null;
		if (listView == null) {
			return footer;
		}
		try {
			// 加载“加载中”底部View
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			footer = (BottomLinearLayout) inflater.inflate(R.layout.flea_market_loading, null);
			footer.setListener(null);
			listView.addFooterView(footer);
		} catch (Exception ex) {}
		return footer;
	}
	@Override
	public void initViews() {
		super.initViews();
		listView = (PullToRefreshListView) findViewById(R.id.good_resources_his_list_id);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull clears the loading flag, goes back to page 1 and empties the shared
				// topicList before loading again, so refreshed results never mix with older pages.
				isLoading = false;
				pageIndex = 1;
				topicList.clear();
				adapter.notifyDataSetChanged();
				loadPage(false);
			}
		});
		innerListView = listView.getRefreshableView();
		footerView = addLoadingFooter(innerListView);
		searchButton = (ImageButton) findViewById(R.id.phone_act_head_imbtn_more_id);
		searchButton.setImageResource(R.drawable.icon_searchss);
		searchGapView1 = findViewById(R.id.phone_act_head_title_gap_1_id);
		searchGapView2 = findViewById(R.id.phone_act_head_title_gap_2_id);
	}
	@Override
	public void onClick(View v) {
	}
	public void loadPage(boolean downData) {
		// Calls made while a load is running are dropped, so overlapping scroll or refresh
		// triggers start only one task.
		if (isLoading) return;
		Log.v(tag, "read   page:" + pageIndex);
		CommonUtils.showView(innerListView, footerView);
		new CallbackTask().setListener(new GoodRESListLoadTask(this)).execute();
	}
	@Override
	public void bindListeners() {
		super.bindListeners();
		// The search listener is attached only when hasSearchType is already set, which is why
		// setupData must run first.
		if (hasSearchType) {
			searchButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(activity, SearchAct.class);
					Bundle bundle = new Bundle();
					bundle.putInt("search_goodres_type_id", searchTypeId);
					bundle.putString("search_goodres_type_name", searchTypeName);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}
		innerListView.setOnScrollListener(new GoodRESListScrollListener(this));
	}
	@Override
	public void setupData() {
		super.setupData();
		forumId = PrefsUtil.getInt(this, "forumid", 0);
		Intent intent = getIntent();
		
		searchTypeId = intent.getIntExtra("search_goodres_type_id", 0);
		searchTypeName = intent.getStringExtra("search_goodres_type_name");
		// The software button on the hub sends type id 1, so the search bar shows. The
		// all-resources entry sends no id, which reads as 0, so it stays hidden.
		hasSearchType = (searchTypeId > 0);
		
		if (hasSearchType) {
			searchGapView1.setVisibility(View.VISIBLE);
			searchGapView2.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the header layout the same width whether or not
			// search is offered.
			searchGapView1.setVisibility(View.INVISIBLE);
			searchGapView2.setVisibility(View.INVISIBLE);
			searchButton.setVisibility(View.INVISIBLE);
		}
		
		String title = intent.getStringExtra("title");
		
		if (TextUtils.isEmpty(title)) {
			setTitleText("资源列表");
		} else {
			setTitleText(title);
		}
		type = intent.getIntExtra("type", -1);
		
		if (type == 1) { // 其它页传递列表数据过来
			String list = intent.getStringExtra("list");
			Gson json = new Gson();
			// This local Type shadows the int field type only inside this block.
			Type type = new TypeToken<List<TopicBean>>(){}.getType();
			List<TopicBean> toipcList = json.fromJson(list, type);
			// Passed-in topics are appended to topicList before the adapter exists, and the
			// adapter later shows them because it is given this same list.
			topicList.addAll(toipcList);
			for(TopicBean beans : topicList) {
				Log.v(tag, topicList.size() + "-------" + beans.title);
			}
			searchString = intent.getStringExtra("searchString");
		} else if (type == 4) {
			sourceId = intent.getIntExtra("bean_typeid", 0);
		} else if (type == 5) {
			sourceId = intent.getIntExtra("sid", 0);
		} else if(type == 6) {
			userId = intent.getIntExtra("userid", 0);
		} else if(type == 7) {
			categoryId = intent.getIntExtra("classid", 0);
			subTypeId = intent.getIntExtra("softtype", 0);
		} else if (type == 8) {
			categoryId = intent.getIntExtra("param", 0);
			subTypeId = intent.getIntExtra("typeid", 0);
		}
		// Loading starts before the adapter is built. The adapter wraps topicList itself, the same
		// list the refresh handler clears.
		loadPage(false);
		adapter = new TopicListAdapter(this, topicList, executor);
		adapter.setViewType(type);
		innerListView.setAdapter(adapter);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_resources_his_b5_1);
		initViews();
		setupData();
		bindListeners();
		doubleBackExit = false;
		BaseApplication.debugFlag = false;
	}
	final void loadVisibleImages() {
		try {
			// Nothing is loaded before setupData creates the adapter; any failure while loading
			// visible images is only printed.
			if(adapter != null) {
				System.out.println("----------onscrool后-----------开始加载图片-----------------");
				adapter.loadVisibleItems(innerListView);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
