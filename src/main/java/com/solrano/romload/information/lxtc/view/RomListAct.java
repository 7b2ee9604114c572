/*
 * Shows a paged, pull-to-refresh list of ROMs with four filter tabs, each of which opens a popup
 * list. onCreate sets the layout, creates the handler, and then runs initViews, bindListeners and
 * initData. initData fills the shared request parameters and loads page one through
 * requestRomList, which returns early while a load is in progress, checks the network for page one
 * and passes requestParams to the list model with a callback. The static requestParams array and
 * tabCounts map are shared by every instance and by the listener and callback objects that hold
 * this activity; onDestroy clears the parameters. onClick opens or closes the popup for each tab,
 * and selectTab sets which tab looks selected.
 */
package com.solrano.romload.information.lxtc.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrano.common.util.PrefsUtil;
import com.solrano.parts.R;
import com.solrano.romload.information.framework.bean.RomList;
import com.solrano.romload.information.lxtc.adapter.RomListAdapter;
import com.solrano.romload.information.lxtc.adapter.RomPopupAdapter;
import com.solrano.romload.information.lxtc.customerview.DissmissLinearLayout;
import com.solrano.romload.information.lxtc.model.RomListModel;
import com.solrano.romload.information.lxtc.model.RomSearchModel;
import com.solrano.romload.information.lxtc.util.AppUtil;
import com.solrano.lexunspecalwindow.dialog.LoadingDialog;
import com.solrano.romload.information.lxtc.util.TutorialHelper;

import java.util.HashMap;
import java.util.Map;

public class RomListAct extends BaseActivity implements View.OnClickListener {

	PullToRefreshListView refreshList; // 刷新控件

	ListView listView; // 列表显示内容
	RomListAdapter romListAdapter ;
	private ListView popupListView; // 弹出框列表显示

	FrameLayout popupContainer; // 弹出框地步容器
	private DissmissLinearLayout dismissLayout; // 外部的遮罩层

	private ImageButton searchButton; // 头部搜索按钮
	private ImageButton tutorialButton; // 教程按钮

	private LinearLayout llTabType; // 类型
	private LinearLayout llTabVersionBtn;// 版本
	private LinearLayout llTabCategory;
	private LinearLayout llTabSort; // 排序
	private LinearLayout llTabVersion; // 来源

	private ImageView arrowCategory; // 小箭头
	private ImageView arrowVersion; // 小箭头
	private ImageView arrowSort; // 小箭头
	private ImageView arrowSource; // 小箭头

	private TextView tabCategoryText; // 类别名称
	private TextView tabVersionText;
	private TextView tabSortText; // 排序名称
	private TextView tabSourceText; // 来源名称

	private TextView titleView; // 显示标题
	private ImageView closeButton; // 关标按钮

	LinearLayout errorLayout; // 显示错误信息布局
	private ImageView errorImage; // errorImage
	private TextView errorText; // errorText

	/**
	 * Static and public, so all instances and outside classes share one array; initData sets index
	 * 0 to the parent id, index 4 to the page number and index 5 to the page size, and no other
	 * slots are filled here.
	 */
	static public String[] requestParams = new String[7]; // 请求参数

	/**
	 * Static map with keys 1 to 4, one per tab; initCategoryCounts resets each value to 0 during
	 * initData.
	 */
	static public Map<Integer, Integer> tabCounts = new HashMap<Integer, Integer>();

	/**
	 * Starts at 0, so the first click on any tab always opens that tab's popup.
	 */
	private int currentTab; // 代表哪个tab
	private boolean popupVisible = false; // 是否可见
	/**
	 * True after the open tab was clicked again and its popup was hidden; when true, the next tab
	 * click reopens the popup.
	 */
	boolean tabCollapsed = false; // tab折叠

	/**
	 * Taken from the "default_pid" extra; it also replaces a pid of 0.
	 */
	int defaultPid; // 默认父类id
	/**
	 * Parent id used for the list request, the search screen and the tutorial.
	 */
	int categoryPid; // 查询用的父类id

	private String romDownloadPath; // 下载路径

	private LayoutInflater inflater; // 布局初始化
	private RomListHandler handler; // 列表信息handler
	private RomSearchModel searchModel; // 搜索类
	RomListModel romListModel; // rom列表信息类

	RomList romList; // 列表信息

	View footerView;

	private TutorialHelper tutorialHelper; // 教程助手

	/**
	 * Set by markRequestPending and cleared by resetPaging.
	 */
	boolean requestPending = false; // 请求中

	boolean loadingFlag; // 是否进行加载

	/**
	 * Set when a request is sent and cleared only by resetPaging; while it is true, requestRomList
	 * does nothing.
	 */
	boolean loadingInProgress = false; // 是否正在加载

	private boolean firstLoad = true; // 是否第一次加载

	/**
	 * Starts at 1; on page 1 the network is checked and the loading dialog may be shown.
	 */
	int pageIndex = 1; // 下一页

	/**
	 * Fixed page size of 15 rows, copied into requestParams[5].
	 */
	int pageSize = 15; // 下一页个数

	private void showList(int type, RomList list) {

		if (null != romList) {
			selectTab(type); // 选择tab
			// A new popup adapter is built on every call for the given tab type and list, and the
			// item listener gets the same type and list.
			RomPopupAdapter adapter = new RomPopupAdapter(type, list, this); // 弹出框适配器
			popupListView.setAdapter(adapter); // 设置弹出框适配器

			// 弹出框列表条目点击事件
			popupListView.setOnItemClickListener(new PopupItemClickListener(this,type, list));
		}
	}

	/**
	 * 请求ROM列表
	 */
	void requestRomList(boolean flag) {

		// The flag is stored before the busy check, so firstLoad changes even when the call does
		// nothing else.
		firstLoad = flag;

		if (!loadingInProgress) {

			// Only page one checks the network; when it is down the error layout is shown and the
			// method returns before loadingInProgress is set, so a later call can try again.
			if (pageIndex == 1 && !AppUtil.isNetworkAvailable(context)) {
				showErrorStatus("网络连接不可用\n请检查网络或稍后重试", true);
				return;
			}
			// 不是第一次加载且为第一页时显示加载框
			if (!firstLoad && pageIndex == 1) {
				// Shown only when this is page one and firstLoad is false; loadFirstPage passes
				// false, so the first page always shows the dialog.
				showLoading(); // 显示加载框样式
			}
			sendRefreshMessage(); // 刷新消息

			refreshList.setVisibility(View.VISIBLE);
			// Set before the request is sent, so any further call returns at once until
			// resetPaging clears it.
			loadingInProgress = true;
			// For later pages, and only when flag is false, AppUtil shows the footer loading view
			// under the list.
			if (!flag && pageIndex > 1) {
				AppUtil.showFooterView(listView, footerView);
			}
			if (romListModel != null) {

				// The last argument is always 1 here; the callback holds this activity and
				// receives the result.
				romListModel.requestList(new RomListCallback(this), requestParams, 1);
			}
		}
	}

	/**
	 * 选择请求参数,界面选中不同的ｔａｂ控制ＵＩ变化
	 * 
	 * @param tabIndex
	 */
	final void selectTab(int tabIndex) {

		// Cases 1 to 4 each select one tab, give it the lexunrom_text color, show its arrow, and
		// give the other tabs lexunrom_text_two with hidden arrows; any other index, such as the 5
		// that onClick passes, clears all four.
		switch (tabIndex) {
		case 1: // 选择＂类别＂ｔａｂ
			tabCategoryText.setSelected(true); // 类别ｔａｂ选中
			tabVersionText.setSelected(false);
			tabSortText.setSelected(false);
			tabSourceText.setSelected(false);

			tabCategoryText.setTextColor(getResources().getColor(R.color.lexunrom_text));
			tabVersionText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));
			tabSortText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));
			tabSourceText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));

			arrowCategory.setVisibility(View.VISIBLE);
			arrowVersion.setVisibility(View.INVISIBLE);
			arrowSort.setVisibility(View.INVISIBLE);
			arrowSource.setVisibility(View.INVISIBLE);

			break;
		case 2:// 选择＂版本＂ｔａｂ
			tabCategoryText.setSelected(false);
			tabVersionText.setSelected(true); // 版本ｔａｂ选中
			tabSortText.setSelected(false);
			tabSourceText.setSelected(false);

			tabCategoryText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));
			tabVersionText.setTextColor(getResources().getColor(R.color.lexunrom_text));
			tabSortText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));
			tabSourceText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));

			arrowCategory.setVisibility(View.INVISIBLE);
			arrowVersion.setVisibility(View.VISIBLE);
			arrowSort.setVisibility(View.INVISIBLE);
			arrowSource.setVisibility(View.INVISIBLE);

			break;
		case 3: // 选择＂排序＂ｔａｂ
			tabCategoryText.setSelected(false);
			tabVersionText.setSelected(false);
			tabSortText.setSelected(true); // 排序ｔａｂ选中
			tabSourceText.setSelected(false);

			tabCategoryText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));
			tabVersionText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));
			tabSortText.setTextColor(getResources().getColor(R.color.lexunrom_text));
			tabSourceText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));

			arrowCategory.setVisibility(View.INVISIBLE);
			arrowVersion.setVisibility(View.INVISIBLE);
			arrowSort.setVisibility(View.VISIBLE);
			arrowSource.setVisibility(View.INVISIBLE);

			break;
		case 4: // 选择＂来源＂ｔａｂ
			tabCategoryText.setSelected(false);
			tabVersionText.setSelected(false);
			tabSortText.setSelected(false);
			tabSourceText.setSelected(true); // 来源ｔａｂ选中

			tabCategoryText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));
			tabVersionText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));
			tabSortText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));
			tabSourceText.setTextColor(getResources().getColor(R.color.lexunrom_text));

			arrowCategory.setVisibility(View.INVISIBLE);
			arrowVersion.setVisibility(View.INVISIBLE);
			arrowSort.setVisibility(View.INVISIBLE);
			arrowSource.setVisibility(View.VISIBLE);

			break;
		default: // 默认状态,没有任何一个选中
			tabCategoryText.setSelected(false);
			tabVersionText.setSelected(false);
			tabSortText.setSelected(false);
			tabSourceText.setSelected(false);

			tabCategoryText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));
			tabVersionText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));
			tabSortText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));
			tabSourceText.setTextColor(getResources().getColor(R.color.lexunrom_text_two));

			arrowCategory.setVisibility(View.INVISIBLE);
			arrowVersion.setVisibility(View.INVISIBLE);
			arrowSort.setVisibility(View.INVISIBLE);
			arrowSource.setVisibility(View.INVISIBLE);
			break;
		}
	}

	/**
	 * 显示错误信息
	 * 
	 * @param msg显示错误信息
	 */
	final void showErrorStatus(String msg, boolean isShow) {

		// When isShow is false the message is ignored and the error layout is removed with GONE.
		if (isShow) {
			errorLayout.setVisibility(View.VISIBLE);
			errorText.setText(msg);
		} else {
			errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 读取传输的数据
	 */
	private void readIntentExtras() {

		Intent intent = getIntent();

		defaultPid = intent.getIntExtra("default_pid", 0);
		// pid falls back to default_pid, and an explicit pid of 0 is replaced too, so default_pid
		// 5 with pid 0 gives 5, and with no extras both are 0.
		categoryPid = intent.getIntExtra("pid", defaultPid);
		if (categoryPid == 0) {
			categoryPid = defaultPid;
		}
	}

	private void sendRefreshMessage() {

		// Sends message 100 to the handler only after errorLayout has been found, so a call made
		// before initViews sends nothing; onCreate creates the handler before this can run.
		if (errorLayout != null) {
			handler.sendEmptyMessage(100);
		}
	}

	private void initCategoryCounts() {
		// Sets each of the four tab keys to 0, replacing any counts left in the shared map by an
		// earlier instance.
		tabCounts.put(1, 0);
		tabCounts.put(2, 0);
		tabCounts.put(3, 0);
		tabCounts.put(4, 0);
	}

	/**
	 * 加载第一页数据
	 */
	final void loadFirstPage() {

		requestRomList(false); // 不是第一次请求，显示加载动画，加载数据
	}

	/**
	 * 重置paging
	 */
	final void resetPaging() {

		// Clears both flags so the next requestRomList goes through, and puts page one in both
		// pageIndex and requestParams[4]; romList must already exist, and initData creates it.
		loadingInProgress = false;
		requestPending = false;
		pageIndex = 1;
		requestParams[4] = String.valueOf(1);
		// Drops the rows held in romList.
		romList.romlist = null;
	}

	/**
	 * 标识请求待定
	 */
	final void markRequestPending() {

		// Only sets the flag; resetPaging is the only shown code that clears it.
		requestPending = true;
	}

	final void dismissLoading() {

		LoadingDialog.dismiss();
	}

	/**
	 * 显示加载框样式
	 */
	private void showLoading() {

		LoadingDialog.show(activity, "正在读取数据...");
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initViews() {

		// Extras are read first so categoryPid is set before initData copies it into
		// requestParams.
		readIntentExtras();

		swipeBackEnabled = false;
		// 下载路径
		romDownloadPath = PrefsUtil.getString(this, "downloadPath", "");
		// Same fallback as in the detail screen: the storage path plus a fixed subfolder when the
		// preference is empty.
		if (TextUtils.isEmpty(romDownloadPath)) {
			romDownloadPath = AppUtil.getStoragePath(context) + "/appdata/mtbz/RomDownLoad/";
		}

		initHeader();

		setTitle("ROM资源");

		searchModel = new RomSearchModel();
		inflater = LayoutInflater.from(this);
		// Created before initData, because requestRomList skips the request when the model is
		// null.
		romListModel = new RomListModel(this);

		closeButton = (ImageView)findViewById(R.id.lexunrom_btn_close_id); // 关闭按钮

		dismissLayout = (DissmissLinearLayout)findViewById(R.id.lexunrom_romziyuan_my_dissmiss_layout);

		errorLayout = ((LinearLayout)findViewById(R.id.show_error_status_layout));
		errorImage =(ImageView)findViewById(R.id.show_error_status_image);
		errorText = ((TextView)findViewById(R.id.show_error_status_text));
		// Hidden at start; showErrorStatus shows it when the network is down.
		errorLayout.setVisibility(View.GONE); // 用来显示错误状态

		popupContainer = (FrameLayout)findViewById(R.id.lexunron_tab_pop);
		refreshList = (PullToRefreshListView)findViewById(R.id.lexunrom_romlist_listview); // 刷新框架
		// The ListView inside the pull-to-refresh wrapper is the one that gets the footer, the
		// adapter and the item and scroll listeners.
		listView = (ListView)refreshList.getRefreshableView(); // 可以刷新列表
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);

		titleView = (TextView)findViewById(R.id.lexunrom_head_title_text_id);
		titleView.setText("ROM资源");

		searchButton = (ImageButton)findViewById(R.id.lexunrom_romlist_search_ibtn_id); // 头部搜索按钮

		tutorialButton = (ImageButton)findViewById(R.id.lexunrom_romresource_btn_jiaocheng_id);
		llTabType = (LinearLayout)findViewById(R.id.lexunrom_romresource_tab_llyt_type_id);
		llTabVersionBtn = (LinearLayout)findViewById(R.id.lexunrom_romresource_tab_llyt_banben_id);
		llTabSort = (LinearLayout)findViewById(R.id.lexunrom_romresource_tab_llyt_paixu_id);
		llTabVersion = (LinearLayout)findViewById(R.id.lexunrom_romresource_tab_llyt_laiyuan_id);

		tabCategoryText = (TextView)findViewById(R.id.lexunrom_romresource_tab_type_id);
		tabVersionText = (TextView)findViewById(R.id.lexunrom_romresource_tab_banben_id);
		tabSortText = (TextView)findViewById(R.id.lexunrom_romresource_tab_paixu_id);
		tabSourceText = (TextView)findViewById(R.id.lexunrom_romresource_tab_laiyuan_id);

		arrowCategory = (ImageView)findViewById(R.id.lexunrom_romziyuan_tab_sanjiao_type);
		arrowVersion = (ImageView)findViewById(R.id.lexunrom_romziyuan_tab_sanjiao_versions);
		arrowSort = (ImageView)findViewById(R.id.lexunrom_romziyuan_tab_sanjiao_rank);
		arrowSource = (ImageView)findViewById(R.id.lexunrom_romziyuan_tab_sanjiao_source);

		llTabCategory = (LinearLayout)findViewById(R.id.lexunrom_tab_skip);
		// This layout is hidden and gets no click listener in bindListeners.
		llTabCategory.setVisibility(View.GONE);

		popupListView = (ListView)findViewById(R.id.lexunrom_romziyuan_tab_listview); // 弹出框展示数据

		// Inflated without a parent and hidden until AppUtil.showFooterView is called for a later
		// page.
		footerView = LayoutInflater.from(this).inflate(R.layout.flea_market_loading, null); // 拖动到底部时的加载框
		footerView.setVisibility(View.GONE);

		if (null != listView) { // 为了分页
			// The footer is added here, before initData sets the adapter, because older ListView
			// versions need footers to be added before setAdapter.
			listView.addFooterView(footerView);
		}
	}

	/**
	 * 绑定事件监听器
	 */
	@Override
	protected void bindListeners() {

		// Header and tab clicks go to onClick; list item clicks, touches outside the popup,
		// refresh and scrolling go to listener objects that hold this activity.
		super.bindListeners();
		// 搜索按钮点击监听器－－－－＞点击的时候跳转到搜索页面
		searchButton.setOnClickListener(this);
		// 教程按钮点击地点击事件
		tutorialButton.setOnClickListener(this);
		// 点击选择类型点击事件
		llTabType.setOnClickListener(this);
		// 点击选择版本点击事件
		llTabVersionBtn.setOnClickListener(this);
		// 点击选择排序点击事件
		llTabSort.setOnClickListener(this);
		// 点击选择来源点击事件
		llTabVersion.setOnClickListener(this);
		// 关闭按钮
		closeButton.setOnClickListener(this);
		// 列表条目的点击监听器
		listView.setOnItemClickListener(new ListItemClickListener(this));
		// 监听弹框外的点击事件
		dismissLayout.setMOnTouchListener(new PopupTouchListener(this));

		// 刷新监听器
		refreshList.setOnRefreshListener(new RefreshListener(this));

		// 滚动监听--加载下一页
		if (null != listView) {
			// The scroll listener is set only when the list view was found.
			listView.setOnScrollListener(new ScrollListener(this));
		}
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {

		// Must run after initViews: it copies categoryPid, pageIndex 1 and pageSize 15 into
		// requestParams and uses listView.
		initCategoryCounts();

		requestParams[0] = String.valueOf(categoryPid);
		requestParams[4] = String.valueOf(pageIndex);
		requestParams[5] = String.valueOf(pageSize);

		// romList is created here, so showList and resetPaging depend on initData having run
		// first.
		romList = new RomList();

		romListAdapter = new RomListAdapter(this, getApplication());

		listView.setAdapter(romListAdapter); // 设置listview适配器

		// 加载第一页数据信息
		loadFirstPage();
	}

	@Override
	public void onClick(View view) { // 点击事件

		// The search screen gets the current categoryPid as its "pid" extra.
		if (view.getId() == R.id.lexunrom_romlist_search_ibtn_id) { // 点击搜索按钮

			Intent intent = new Intent(this, RomListSearchAct.class); // 传递父类id
			intent.putExtra("pid", categoryPid);
			startActivity(intent);

		} else if (view.getId() == R.id.lexunrom_romresource_btn_jiaocheng_id) { // 点击教程按钮

			// A new helper is made on every click with the current parent id, and it is shown
			// anchored to the tutorial button.
			tutorialHelper = new TutorialHelper(context, categoryPid);

			if (null != tutorialButton) {
				tutorialHelper.show(tutorialButton);
			}
		} else if (view.getId() == R.id.lexunrom_romresource_tab_llyt_type_id) { // 点击＂类型＂

			// Clicking the tab whose popup is open hides the popup and clears the selection; from
			// the start state (currentTab 0) the first click opens it, a second click closes it,
			// and a third opens it again because tabCollapsed is now true.
			if (!tabCollapsed && currentTab == 1) { // tab未折叠且当前tab＝＝1

				popupContainer.setVisibility(View.GONE); // 隐藏弹出框

				tabCollapsed = true; // 当前tab已经折叠
				
				selectTab(5);
			} else {
				// Any other case, such as a different tab or a collapsed popup, shows the popup
				// with this tab's list.
				popupContainer.setVisibility(View.VISIBLE);
				
				showList(1, romList);
				
				tabCollapsed = false; 
			}

			// Set in both branches, so the next click compares against this tab.
			currentTab = 1; // 当前选择的类别

		} else if (view.getId() == R.id.lexunrom_romresource_tab_llyt_banben_id) { // 点击＂版本＂
			// Same open and close logic as the type tab, for tab 2.
			if (!tabCollapsed && currentTab == 2) {
				popupContainer.setVisibility(View.GONE);
				tabCollapsed = true;
				selectTab(5);
			} else {
				popupContainer.setVisibility(View.VISIBLE);
				
				showList(2, romList);
				
				tabCollapsed = false;
			}
			currentTab = 2;
		} else if (view.getId() == R.id.lexunrom_romresource_tab_llyt_paixu_id) { // 点击＂排序＂
			// Same open and close logic for tab 3.
			if (!tabCollapsed && currentTab == 3) {
				popupContainer.setVisibility(View.GONE);
				tabCollapsed = true;
				selectTab(5);
			} else {
				popupContainer.setVisibility(View.VISIBLE);
				showList(3, romList);
				tabCollapsed = false;
			}
			currentTab = 3;
		} else if (view.getId() == R.id.lexunrom_btn_close_id) { // 点击关闭按钮
			closePage(); // 关闭当前窗口
		} else if (view.getId() == R.id.lexunrom_romresource_tab_llyt_laiyuan_id) { // 点击＂来源＂
			// Same open and close logic for tab 4.
			if (!tabCollapsed && currentTab == 4) { // 当前为＂来源＂弹出框
				popupContainer.setVisibility(View.GONE);// 隐藏弹出框
				tabCollapsed = true;// 标识折叠了
				selectTab(5); // 所有选择框未选中
			} else {
				popupContainer.setVisibility(View.VISIBLE);
				showList(4, romList); // 显示来源的弹出框
				tabCollapsed = false; // 标识展开了
			}
			currentTab = 4; // 设置＂来源＂类别
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The layout is set and the handler is created before initData loads page one, because
		// that load sends a message to the handler.
		setContentView(R.layout.lexunrom_romresource_head);
		// 初始化handler
		handler = new RomListHandler(this);

		// 初始化控件
		initViews();

		/**
		 * 绑定事件监听器
		 */
		bindListeners();

		/**
		 * 初始化数据
		 */
		initData();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		// Nulls every slot of the static array, which any other live instance also reads until its
		// initData fills it again.
		for (int i = 0; i < requestParams.length; i++) {
			requestParams[i] = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 程序进入后台
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
