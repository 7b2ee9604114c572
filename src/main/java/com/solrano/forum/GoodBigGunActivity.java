/*
 * Shows three tabbed pull-to-refresh lists and builds each tab's PagedListController only the
 * first time that tab is shown. initViews fills the parallel arrays pullListViews, listViews and
 * footerViews, all indexed by tab. setupData then sizes listAdapters to match and prepares tab 0.
 * bindListeners routes the three radio buttons to showListView through their Integer tags. The
 * arrays must keep the same length and index order, and initViews must run before setupData
 * because setupData reads listViews.length.
 */
package com.solrano.forum;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.common.util.PrefsUtil;
import com.solrano.lexunspecalwindow.customerview.BottomLinearLayout;
import com.solrano.mtbz.adapter.PagedListController;
import com.solrano.parts.util.CommonUtils;
import com.solrano.sjgslib.bean.ResourceZtBean;
import com.solrano.sjgslib.data.RequestHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源达人
 */
public class GoodBigGunActivity extends BaseActivity implements View.OnClickListener {
	
	String logTag = "GoodBigGunActivity";

	final int listPageSize = 15;
	/** 当前页索引*/
	int pageIndex = 1;
	
	int loadCount = 9;
	
	/**资源达人数据列表*/
	List<ResourceZtBean> resourceList = new ArrayList<ResourceZtBean>();
	RequestHelper dataHelper = new RequestHelper(this);
	String keyword = "";
	PullToRefreshListView[] pullListViews;
	/** 用于显示列表数据的列表控件 */
	ListView[] listViews;
	
	com.solrano.mtbz.adapter.PagedListController[] listAdapters;
	private View[] footerViews;
	int forumId;
	/** 列表是否正在载入 */
	boolean isLoading = false;
	final int pageLimit = 10;

	private RadioButton nearSevenDayRadio, thisMonthRadio, allTopRadio;
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 1:
				
				break;
			default:
				break;
			}
		}
	};
	
	/** 当前的Tab位置 */
	int selectedIndex = 0;
	
	/**
	 * 上一次的位置
	 */
	int lastIndex = 0;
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
	
	/**
	 * 根据用户选中的Tab，准备对应列表显示
	 * @param tabIndex
	 */
	private void prepareListView(int tabIndex) {
		// Only a tab with no controller is built here; an already prepared tab skips straight to
		// being shown and loading its next page.
		if (listAdapters[tabIndex] == null) {
			// The page parameter is the tab index plus one, so tab 0 passes 1, 1, 1 and tab 2
			// passes 3, 3, 3.
			int prefs_type = tabIndex + 1;
			if (!footerShown) {
				footerShown = true;
			}
			// 先删除原来的“加载中”view
			CommonUtils.removeFooter(listViews[tabIndex], footerViews[tabIndex]);
			// 追加新的“加载中”view
			footerViews[tabIndex] = addLoadingFooter(listViews[tabIndex]);
			// 创建新的列表控制器
			listAdapters[tabIndex] = new com.solrano.mtbz.adapter.PagedListController(
					activity, pullListViews[tabIndex], listViews[tabIndex], footerViews[tabIndex], executor);
			listAdapters[tabIndex].setPageParams(prefs_type, prefs_type, prefs_type);
			listAdapters[tabIndex].setDataListener(new GoodBigGunItemFailCallback(this, tabIndex));
			listAdapters[tabIndex].setMessageListener(new GoodBigGunWifiErrorCallback(this, tabIndex));
		}
		// 显示列表
		listViews[tabIndex].setVisibility(View.VISIBLE);
		pullListViews[tabIndex].setVisibility(View.VISIBLE);
		// Runs on every call, including the first one from setupData, so preparing a tab always
		// asks for its next page.
		listAdapters[tabIndex].loadNextPage();
	}
	
	private boolean footerShown = false;
	/**
	 * 展示指定的Tab列表内容
	 * @param tabIndex
	 * */
	final void showListView(int tabIndex) {
		Log.v(logTag, "showListView:" + tabIndex);
		// Every list is hidden first, so after this method at most the chosen tab is visible.
		for(int I = 0; I < listViews.length; I++) {
			listViews[I].setVisibility(View.GONE);
			pullListViews[I].setVisibility(View.GONE);
		}
		if (listAdapters[tabIndex] == null) {
			// 第一次打开Tab，创建列表控制器
			prepareListView(tabIndex);
		} else {
			// When offline and the tab holds no rows, the list stays hidden and the retry error is
			// shown instead; if rows are already loaded they stay visible.
			if (!listAdapters[tabIndex].isEnd()) {
				// 列表还没加载结束
				if (!CommonUtils.isNetworkConnected(context)) {
					if (listViews[tabIndex].getCount() <= 0) {
						// 网络不好，展示无数据重新加载功能
						showErrorStatus(R.string.public_text_no_network, true, R.drawable.leuxn_ico_wifi_gray);
					} else {
						hideErrorStatus();
						listViews[tabIndex].setVisibility(View.VISIBLE);
						pullListViews[tabIndex].setVisibility(View.VISIBLE);
					}
				} else {
					// 列表正常显示
					hideErrorStatus();
					listViews[tabIndex].setVisibility(View.VISIBLE);
					pullListViews[tabIndex].setVisibility(View.VISIBLE);
				}
			} else {
				// 列表已经加载结束
				showErrorStatus(listAdapters[tabIndex].searchText, true);
			}
			
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.good_resources_intelligent_top_b5);
		initViews();
		setupData();
		bindListeners();
		doubleBackExit = false;	
		BaseApplication.debugFlag = false;
	}

	@Override
	public void initViews() {
		super.initViews();
		allTopRadio = (RadioButton) findViewById(R.id.resources_radbtn_all_top_id);
		// Each tag is the tab index, matching the pullListViews order: seven days is 0, this month
		// is 1 and all-time is 2.
		allTopRadio.setTag(2);
		thisMonthRadio = (RadioButton) findViewById(R.id.resources_radbtn_this_month_id);
		thisMonthRadio.setTag(1);
		nearSevenDayRadio = (RadioButton) findViewById(R.id.resources_radbtn_near_sevenday_id);
		nearSevenDayRadio.setTag(0);

		listViews = new ListView[3];
		pullListViews = new PullToRefreshListView[listViews.length];
		pullListViews[0] = (PullToRefreshListView) findViewById(R.id.good_resources_list_7day);
		pullListViews[1] = (PullToRefreshListView) findViewById(R.id.good_resources_list_month);
		pullListViews[2] = (PullToRefreshListView) findViewById(R.id.good_resources_list_all);
		listViews[0] = pullListViews[0].getRefreshableView();
		listViews[1] = pullListViews[1].getRefreshableView();
		listViews[2] = pullListViews[2].getRefreshableView();
		footerViews = new View[listViews.length];
	}
	
	/**底部Tab按钮点击监听*/
	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The tag is unboxed to int, so a view without an Integer tag would throw here.
			final int tabIndex = (Integer) view.getTag();
			showListView(tabIndex);
		}
	};
	
	@Override
	public void bindListeners() {
		super.bindListeners();
		nearSevenDayRadio.setOnClickListener(tabClickListener);
		thisMonthRadio.setOnClickListener(tabClickListener);
		allTopRadio.setOnClickListener(tabClickListener);
	}

	@Override
	public void setupData() {
		super.setupData();
		// forumId falls back to 0 when no "forumid" preference is stored.
		forumId = PrefsUtil.getInt(activity, "forumid", 0);
		final String title = getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(title)) {
			setTitleText("资源达人");
		} else {
			setTitleText(title);
		}
		// The array is sized from listViews, so it only works after initViews has built the three
		// lists.
		listAdapters = new com.solrano.mtbz.adapter.PagedListController[listViews.length];
		prepareListView(0);
	}

	@Override
	public void onClick(View view) {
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
