/*
 * Shows a pull-to-refresh list of ROM tools that is fetched page by page through RomListLoader.
 * onCreate must call initViews, bindListeners and initData in that order. The listeners need the
 * list view to exist, and initData needs both the list view and the loader before it starts the
 * first load. The page number, the request array and the loading flags are shared by loadData,
 * resetState and the listener and callback objects, which are built with this activity.
 */
package com.solrano.romload.information.lxtc.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.common.util.PrefsUtil;
import com.solrano.parts.R;
import com.solrano.romload.information.framework.bean.HometList;
import com.solrano.romload.information.lxtc.adapter.RomToolsAdapter;
import com.solrano.romload.information.lxtc.task.RomListLoader;
import com.solrano.romload.information.lxtc.util.AppUtil;
import com.solrano.lexunspecalwindow.dialog.LoadingDialog;

public class RomToolsAct extends BaseActivity {

	PullToRefreshListView refreshListView;
	ListView listView;
	View loadingFooter;

	private String downloadPath;
	String[] requestParams;

	private RomListLoader romListLoader;

	/**
	 * Written into requestParams[0] by initData and resetState, so page 1 with pageSize 15 sends
	 * {"1", "15"}.
	 */
	int page = 1;
	int pageSize = 15;
	boolean loadingMore = false;
	/**
	 * True while a request is running, so a second loadData call returns at once; resetState
	 * clears it.
	 */
	boolean loading = false;
	boolean refresh = true;
	RomToolsAdapter adapter;

	HometList hometList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lexunrom_rom_tools);
		initViews();
		bindListeners();
		initData();
	}

	@Override
	protected void initViews() {
		super.initViews();
		setHeadTitle("刷机工具");
		featureEnabled = false;

		// A saved preference wins; an empty one falls back to the SD card path plus a fixed
		// folder.
		downloadPath = PrefsUtil.getString(this, "downloadPath", "");
		if (TextUtils.isEmpty(downloadPath)) {
			downloadPath = AppUtil.getSdcardPath(context)
					+ "/sampleco/mtbz/RomDownLoad/";
		}
		romListLoader = new RomListLoader(this);

		refreshListView = (PullToRefreshListView) findViewById(R.id.lexunrom_rom_tools_listview);
		listView = refreshListView.getRefreshableView();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and hidden until a later page is loading.
		loadingFooter = inflater.inflate(R.layout.flea_market_loading, null);
		loadingFooter.setVisibility(View.GONE);
		if (listView != null) {
			listView.addFooterView(loadingFooter);
		}
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();

		refreshListView.setOnRefreshListener(new RomToolsRefreshListener(this));
		if (listView != null) {
			listView.setOnScrollListener(new RomToolsScrollListener(this));
		}
	}

	@Override
	protected void initData() {
		super.initData();
		requestParams = new String[2];
		requestParams[0] = String.valueOf(page);
		requestParams[1] = String.valueOf(pageSize);
		hometList = new HometList();
		adapter = new RomToolsAdapter(context, hometList.hometlist, imageLoader);
		listView.setAdapter(adapter);

		refreshData();
	}

	/**
	 * The argument is stored before the busy check, so even a skipped call changes the refresh
	 * field.
	 */
	private void loadData(boolean refresh) {
		this.refresh = refresh;

		if (loading) {
			return;
		}

		// Only the first page is blocked by the no-network tip; later pages still go to the
		// loader.
		if (page == 1 && !AppUtil.isNetworkAvailable(context)) {
			showTip(R.string.public_text_no_network, true);
			return;
		}

		// The dialog appears only for a non-refresh first-page load, such as the initial call from
		// initData.
		if (!this.refresh && page == 1) {
			showLoading();
		}

		hideTip();
		refreshListView.setVisibility(View.VISIBLE);
		loading = true;

		// 加载更多时显示底部加载条
		if (!refresh && page > 1) {
			AppUtil.showFooterView(listView, loadingFooter);
		}

		if (romListLoader != null) {
			romListLoader.load(new RomToolsLoadCallback(this), requestParams);
		}
	}

	/**
	 * Puts paging back on page 1, clears both busy flags and drops the current list, so the next
	 * load starts over.
	 */
	final void resetState() {
		this.loading = false;
		loadingMore = false;
		page = 1;
		requestParams[0] = String.valueOf(page);
		hometList.hometlist = null;
	}

	final void refreshData() {
		loadData(false);
	}

	final void setLoadingMore() {
		loadingMore = true;
	}

	final void dismissLoading() {
		LoadingDialog.dismiss();
	}

	private void showLoading() {
		String message = "正在读取数据...";
		LoadingDialog.show(activity, message);
	}
}
