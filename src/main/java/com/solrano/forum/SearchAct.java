/*
 * Runs a keyword search in one of three modes chosen from the launching intent: a goods type id
 * above zero wins, otherwise "type" 1 or 2 picks a model search or a topic search. loadData is the
 * entry point; on page 1 it checks the network and shows or clears the error view, then calls the
 * loader for the mode. Each loader returns early while the loading flag is set, starts a task
 * whose callback is built with this activity, and shows the list footer for pages after the first.
 * Paging state is held in the page, loading and finished fields.
 */
package com.solrano.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.solrano.mtbz.adapter.SearchAdapter;
import com.solrano.mtbz.task.PhoneTypeListTask;
import com.solrano.mtbz.task.TopicListTask;
import com.solrano.mtbz.task.TopicListTask2;
import com.solrano.parts.util.CommonUtils;
import com.solrano.parts.util.ToastUtil;

// 搜索
public class SearchAct extends BaseActivity {

	EditText searchEdit;
	private Button searchButton;
	/**
	 * Every request asks for 20 results per page.
	 */
	private int pageSize = 20;
	private TextView emptyText;
	private View contentLayout;
	ListView resultList;
	private ImageButton backButton;
	private ImageButton clearButton;
	private int forumId;
	/**
	 * Starts empty; loadData sends whatever keyword is stored here.
	 */
	String keyword = "";
	boolean loading = false;
	boolean finished = false;
	int page = 1;
	View footerView;
	SearchAdapter resultAdapter = null;
	int searchType;
	private int goodsTypeId;
	String searchTitle;
	private View searchLayout;

	/**
	 * Ends a load in an error state: clears loading so a new request can start, shows msg with
	 * msgIcon in the error view and hides the result area.
	 */
	void startSearch(String msg, int msgIcon) {
		loading = false;
		showErrorStatus(msg, true, msgIcon);
		contentLayout.setVisibility(View.GONE);
	}

	private void showLoading(){
		ToastUtil.showProgress(activity, "正在加载中...");
	}
	
	final void dismissLoading(){
		ToastUtil.dismissProgress();
	}
	
	final void markFinished(){
		finished = true;
	}	
	
	//加载数据
	final void loadData(){
		// Only the first page shows the content area and checks the network, so a lost connection
		// while paging does not replace shown results with the error view.
		if (page == 1) {
			contentLayout.setVisibility(View.VISIBLE);
			if (!CommonUtils.isNetworkAvailable(context)) {
				startSearch(getString(R.string.public_text_no_network),
						R.drawable.leuxn_ico_wifi_gray);
				return;
			}else{
				hideErrorStatus();
			}
		}
		
		// The goods mode overrides searchType, so a goodsTypeId of 5 with type 2 still runs
		// loadGoodsPage.
		if (goodsTypeId > 0) {
			loadGoodsPage();
			
		} else if (searchType == 1) {
			loadArticlePage();
		} else if (searchType == 2) {
			loadForumPage();
		}

	}
	

	private void loadGoodsPage() {
		// Any exception while building or starting the task is printed instead of thrown.
		try{
			if (loading)
				return;
			// Set before the task starts, so a second call returns early until loading is cleared,
			// as startSearch does.
			loading = true;
			// The progress dialog appears only for the first page; later pages show the list
			// footer instead.
			if(page==1){
				showLoading();
			}
			TopicListTask task = new TopicListTask(activity);
			task.setPageIndex(page).setForumId(forumId).setTypeId(goodsTypeId)
					.setKeyword(keyword).setPageSize(pageSize);
			task.setListener(new SearchTopicListCallback(this)).startTask();
			if (page > 1) {
				CommonUtils.showFooter(resultList, footerView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//搜索机型
	private void loadArticlePage() {
		if (loading)
			return;
		 loading = true;
		if(page==1){
			showLoading();
		}
		// Same guard and paging as loadGoodsPage, but the task takes phone type 0 with the keyword
		// and no forum id.
		PhoneTypeListTask task = new PhoneTypeListTask(activity);
		task.setPhoneType(0, keyword).setContext(context).setPageIndex(page)
				.setPageSize(pageSize);
		task.setListener(new SearchPhoneTypeCallback(this)).startTask();
		if (page > 1) {
			CommonUtils.showFooter(resultList, footerView);
		}
	}
	//搜索帖子
	private void loadForumPage() {
		if (loading)
			return;
		loading = true;
		if(page==1){
			showLoading();
		}
		// Topic search scoped to forumId as the board id, paged by page number.
		TopicListTask2 task = new TopicListTask2(activity);
		task.setContext(context).setBoardId(forumId).setKeyword(keyword)
				.setPageSize(pageSize).setPageNo(page);
		task.setListener(new SearchTopicPageCallback(this)).startTask();
		if (page > 1) {
			CommonUtils.showFooter(resultList, footerView);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		Intent intent = getIntent();
		if (intent != null) {
			// Missing extras give type 1, no goods type and forum 0; a null intent leaves
			// searchType 0, which sets no title and makes loadData call no loader.
			searchType = intent.getIntExtra("type", 1);
			goodsTypeId = intent.getIntExtra("search_goodres_type_id", 0);
			forumId = intent.getIntExtra("forumid", 0);
		}
		if (searchType == 1) {
			searchTitle = "机型";
		} else if (searchType == 2) {
			searchTitle = "帖子";
		} 
		// The goods type name from the intent replaces the mode title.
		if (goodsTypeId > 0) {
			searchTitle = intent.getStringExtra("search_goodres_type_name");
		}
		
		backButton = (ImageButton) findViewById(R.id.includ_search_bt_back_id);
		searchEdit = (EditText) findViewById(R.id.search_head_results);
		clearButton = (ImageButton) findViewById(R.id.phone_ace_ico_delete_enter_id);
		searchButton = (Button) findViewById(R.id.flea_shoot_btn_search_id);
		emptyText = (TextView) findViewById(R.id.phone_ace_empty_text_id);
		searchLayout = findViewById(R.id.include_search_layout);
		resultList = (ListView) findViewById(R.id.search_key_word_list);
		contentLayout = findViewById(R.id.phone_ace_layou_content_id);
		// The footer returned here is the one the loaders show on pages after the first.
		footerView = addLoadingFooter(resultList);
		
		initDefaultExecutor();
	}

	@Override
	protected void bindListeners() {
		super.bindListeners();

		backButton.setOnClickListener(new SearchBackClickListener(this));
		clearButton.setOnClickListener(new SearchClearClickListener(this));	
		searchButton.setOnClickListener(new SearchSubmitClickListener(this));
		resultList.setOnScrollListener(new SearchScrollListener(this));
		setCallback(new SearchRefreshCallback(this));
	}
	
	@Override
	protected void setupData() {
		super.setupData();
		// The hint is the prefix plus the title, e.g. 帖子 for type 2; a null title shows as the
		// text "null".
		searchEdit.setHint("搜索" + searchTitle);
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup prints its trace and closes the activity.
		try {
			setContentView(R.layout.phone_ace_search);
			doubleBackExit = false;		
			
			initViews();
			bindListeners();
			setupData();
			
			doubleBackExit = false;
		} catch (Exception e) {
			finish();
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		
	}

	@Override
	protected void onResume() {
		super.onResume();

		switch (searchType) {
		default:
			return;
		}
	}

}
